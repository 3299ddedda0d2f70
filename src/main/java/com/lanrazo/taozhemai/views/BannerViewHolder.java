/*
 * Banner page holder: initView finds the ic_banner image view, and updateUI loads each page's
 * image URL into it through ImageLoader's center-inside loader.
 */
package com.lanrazo.taozhemai.views;

import android.view.View;
import android.widget.ImageView;

import com.lanrazo.taozhemai.R;

import holder.BannerHolder;

import utils.ImageLoader;

public class BannerViewHolder extends BannerHolder<String> { public ImageView banner; public BannerViewHolder(View v) { super(v); } @Override public void initView(View v) { banner = (ImageView) v.findViewById(R.id.ic_banner); } @Override public void updateUI(String url) { ImageLoader.setCenterInsideImg(url, banner); } }
