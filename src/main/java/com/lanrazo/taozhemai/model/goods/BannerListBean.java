/*
 * Holds a home-page banner response: data is a list of Banners, each carrying only a url string
 * read through its getter.
 */
package com.lanrazo.taozhemai.model.goods;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 首页轮播图
 */
public class BannerListBean extends TempResponse {

    private List<Banners> data;

    public List<Banners> getData() {
        return data;
    }

    public static class Banners implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
