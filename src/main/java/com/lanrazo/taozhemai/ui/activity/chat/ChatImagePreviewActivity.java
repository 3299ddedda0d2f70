/*
 * Shows the image messages of one chat window in a swipeable pager that opens at the tapped
 * message. A long press offers to save the page as shown or to act on a QR code found in it.
 * initData loads the window's messages with code 2 from RealmStore, finds the start index from the
 * message ID, and picks a thumbnail size from the "type" extra. When type is not -1 and imageView
 * is set, a tap or the back key hides the pager, shows imageView and calls toggleImageZoom. From
 * end value 0 it slides imageView to the screen centre and drives the spring to 1, whose updates
 * scale imageView and then restore the pager. Otherwise it springs back to 0, and after 300 ms it
 * slides imageView by offsetX/offsetY, which onPageSelected keeps in step with the thumbnail grid,
 * and then finishes.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.lf.tempcore.tempModule.photoview.PhotoView;
import com.lf.tempcore.tempModule.previewComponments.HackyViewPager;
import com.lf.tempcore.tempModule.previewComponments.model.ImageBDInfo;
import com.lxj.xpopup.XPopup;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.chat.ScanQRCodeBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.ui.activity.friend.FriendInfoActivity;
import com.lanrazo.taozhemai.ui.activity.group.JoinGroupInviteActivity;
import com.lanrazo.taozhemai.views.SavePicDialog;

import callback.SavePicListener;

import db.RealmStore;

import base.BaseActivity;

import utils.CommonUtils;
import utils.ImageLoader;
import utils.ImageLoadingListener;

import chat.ImageUtils;

import session.UserPreferences;

import log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天图片浏览页面，长按可保存图片或识别二维码
 */
public class ChatImagePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public ArrayList<ChatBeanRealm> chatList;
    public ImagePagerAdapter pagerAdapter;
    public int type;
    public ViewPager viewPager;
    public ImageView imageView;
    public TextView indicatorView;
    public RealmStore chatUtil;
    public String windowId;
    public String messageId;
    public RelativeLayout addRelativeLayout;
    public RelativeLayout mainView;
    public Bitmap savedBitmap;

    public ImageBDInfo bdInfo;//Bound对象

    /**
     * The spring starts with end value 0, which toggleImageZoom reads as the not yet zoomed state;
     * SpringUpdateListener turns each value into a scale on imageView.
     */
    public final Spring spring = SpringSystem.create().createSpring().addListener(new SpringUpdateListener());//用于imageView的缩放动画
    /**
     * Both offsets are measured from imageView's starting place, are written by onPageSelected and
     * are used as slide targets by runMoveBackAnimation; they stay 0 for types other than 1, 2 and
     * 3.
     */
    public float offsetX = 0;//ViewPager页面切换，X轴要偏移的距离
    public float offsetY = 0;//ViewPager页面切换，Y轴要偏移的距离

    public float thumbnailSize; //缩略图的大小
    public float imageWidth, imageHeight;// 图片原大小
    public float initialScaleX, initialScaleY;//弹簧值为1时的缩放值
    /**
     * Set in toggleImageZoom so that imageView's centre lands on the screen centre; for example,
     * width 1080, bdInfo.x 100 and imageWidth 200 give 540 - (100 + 100) = 340.
     */
    public float targetTranslationX, targetTranslationY;//移动动画的目标位移值
    public int columnSize;//列数

    public int initialIndex = 0;//首次打开时，显示的图片位置
    /**
     * Saved pictures are written under this external-storage folder, each named from the current
     * time in milliseconds plus ".jpg".
     */
    public final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mining/Cache/img/";


    // dp转px
    public int dip2px(float dpValue) {
        // Multiplying by density and adding 0.5 before the int cast rounds positive values to the
        // nearest pixel: 70 dp at density 2.75 is 192.5 + 0.5, which casts to 193.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.act_image_preview_layout);
        // The store opened here is released by destroyUtil in onDestroy.
        chatUtil = new RealmStore();
        // These lookups must follow setContentView, or findViewById finds nothing in the layout.
        mainView = (RelativeLayout) findViewById(R.id.MainView);
        viewPager = (HackyViewPager) findViewById(R.id.bi_viewpager);
        indicatorView = (TextView) findViewById(R.id.image_indicator);
        addRelativeLayout = (RelativeLayout) findViewById(R.id.addrelative);
    }

    @Override
    public void initView() {
        initData();
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        statusBarConfig.barColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initListener() {
        viewPager.setOnPageChangeListener(this);
    }


    // 读取传入参数并初始化viewPager
    public void initData() {
        // A missing extra gives -1, which means a plain viewer with no zoom animation; 1, 2 and 3
        // choose how thumbnailSize and the page offsets are computed.
        type = this.getIntent().getIntExtra("type", -1);//获取图片模式
        windowId = this.getIntent().getStringExtra("window_id");//聊天窗口ID
        messageId = this.getIntent().getStringExtra("message_id");//所要点击图片的消息ID
        columnSize = this.getIntent().getIntExtra("columnSize", 0);//列数
        // Messages are queried for the current user's alias, this window and code 2, and the
        // list's order sets the pager's page order.
        chatList = (ArrayList<ChatBeanRealm>) chatUtil.queryChatByWindowIdAndCode(UserPreferences.getAlias(), windowId, 2);
        new StringBuilder().append(chatList.size()).append("数量");
        // The index is queried with the same alias, window and code as the list, so it is used
        // directly as the pager position.
        initialIndex = chatUtil.queryIndexByCodeAndMessageId(UserPreferences.getAlias(), windowId, 2, messageId);//根据消息ID查询初始图片位置
        // bdInfo gives the thumbnail's on-screen x and y, which toggleImageZoom uses to work out
        // how far to slide imageView.
        bdInfo = (ImageBDInfo) getIntent().getSerializableExtra("bdinfo");
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);//装入图片
        // The current item is selected after the adapter is set, so there are pages to select.
        viewPager.setCurrentItem(initialIndex);//去到初始图片
        addRelativeLayout.setVisibility(View.GONE);//加图片的图标不可见
        if (type == -1) {
            viewPager.setVisibility(View.VISIBLE);//显示viewPager
        } else if (type == 1) {
            // Type 1 is a single column of 70 dp thumbnails, so each page step moves the thumbnail
            // by one thumbnailSize vertically.
            thumbnailSize = dip2px(70);
        } else if (type == 2) {
            // Type 2 leaves 2 dp per column for separators; at 1080 px, 4 columns and density 3:
            // 1080 - 4 * 6 = 1056, and 1056 / 4 = 264 px.
            int width = (int) getWidth() - columnSize * dip2px(2);
            // Both operands are int here, so a columnSize of 0 (the default when the extra is
            // absent) makes this division throw.
            thumbnailSize = width / columnSize;
        } else if (type == 3) {
            // Type 3 takes an 80 dp margin and 2 dp off the width before dividing it among the
            // columns.
            thumbnailSize = (getWidth() - dip2px(80) - dip2px(2)) / columnSize;
        }
    }

    /**
     * viewPager适配器，用于把图片加入到viewPager中
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // There is one page per image message in chatList.
            return chatList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so identity is the
            // match test.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            String imageUrl = chatList.get(position).getData();
            // URLs starting with "http" load asynchronously through ImageLoader; anything else is
            // decoded as a local file path on the calling thread, and a failed decode gives a null
            // bitmap and an empty page.
            if (imageUrl.startsWith("http")) {
                List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());
                ImageLoader.setImg(imageUrl, photoView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        // A null bitmap leaves the view unchanged; only successful loads replace
                        // it.
                        if (bitmap != null) {
                            photoView.setImageBitmap(bitmap);
                            if (!loadedUrls.contains(imageUrl)) {
                                loadedUrls.add(imageUrl);
                            }
                        }
                    }

                    @Override
                    public void onLoadingFailed(String message) {
                        // A failed load only shows the message; the page stays blank.
                        showToast(message);
                    }
                });
            } else {
                photoView.setImageBitmap(BitmapFactory.decodeFile(imageUrl));
            }
            photoView.setOnViewTapListener((view, x, y) -> onPhotoTap(view, x, y));
            photoView.setOnLongClickListener(v -> onPhotoLongPress(photoView, v));
            // Both -1 values mean MATCH_PARENT, so each page fills the pager.
            container.addView(photoView, -1, -1);
            return photoView;
        }

        private void onPhotoTap(View view, float x, float y) {
            // The same rule as onKeyDown: with no imageView, or in plain mode, a tap closes at
            // once instead of animating back.
            if (type == -1 || imageView == null) {//直接退出
                finish();
            } else {
                viewPager.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                toggleImageZoom();
            }
        }

        private boolean onPhotoLongPress(PhotoView photoView, View v) {
            // The drawing cache renders the page as it is now displayed, including any zoom, and
            // that bitmap is both scanned and offered for saving.
            photoView.setDrawingCacheEnabled(true);
            savedBitmap = photoView.getDrawingCache();
            String url = isQRCode(savedBitmap);
            // The QR option is offered only when the scan returned non-empty text; isQRCode
            // returns "" when nothing is found.
            showSavePicDialog(savedBitmap, url != null && !url.equals(""), url);
            // Returning false leaves the long click unconsumed.
            return false;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * 根据位移、缩放动画，切换viewPager和ImageView
     */
    public void toggleImageZoom() {
        // With end value 0 the image is zoomed in: a stiff spring (tension 170) and a slide to the
        // centre; otherwise a slack spring (tension 1) shrinks it back before the slide to the
        // thumbnail.
        if (spring.getEndValue() == 0) {
            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(170, 5));
            targetTranslationX = (getWidth() / 2f) - (bdInfo.x + (imageWidth / 2));
            targetTranslationY = (getHeight() / 2f) - (bdInfo.y + (imageHeight / 2));
            Logger.debug("MoveView()");
            runMoveViewAnimation();
        } else {
            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(1, 5));
            spring.setEndValue(0);
            // The 300 ms delay lets the spring shrink the image before runMoveBackAnimation slides
            // it to its thumbnail and closes.
            new Handler().postDelayed(() -> moveBackView(), 300);
        }
    }

    /**
     * 图片预览的MainView由半透明变为不透明，同时移动ImageView的动画
     */
    public final void runMoveViewAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // A zero-length animator sets alpha to 0.8 at once, so the fade to 1 below starts from
        // translucent.
        ObjectAnimator mainViewAlphaAnimator = ObjectAnimator.ofFloat(mainView, "alpha", 0.8f).setDuration(0);
        mainViewAlphaAnimator.start();
        mainView.setVisibility(View.VISIBLE);
        // The slide to the centre and the fade to opaque both run for 200 ms at the same time.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(imageView, "translationX", targetTranslationX).setDuration(200),
                ObjectAnimator.ofFloat(imageView, "translationY", targetTranslationY).setDuration(200),
                ObjectAnimator.ofFloat(mainView, "alpha", 1f).setDuration(200)
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only once the slide ends does the image stretch to FIT_XY and the spring move to
                // 1; onSpringUpdate then scales imageView and swaps back to the pager at value 1.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                spring.setEndValue(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }


    /**
     * 页面移动的时候，让ImageView跟随着去到相应位置
     * 会根据是哪一个模式，去跳转到不同位置
     */
    @Override
    public void onPageSelected(final int position) {
        // Without imageView there is no thumbnail animation to keep in step, so page changes are
        // ignored.
        if (imageView == null) {
            return;
        }
        //加载新的图片
        ImageLoader.setImg(chatList.get(position).getData(), imageView);
        if (type == 1) {
            //根据当前所在图片位置，重定位ImageView的Y轴偏移
            float translationY = (position - initialIndex) * thumbnailSize;
            offsetY = translationY;
        } else if (type == 2) {
            // Row and column come from integer division and remainder; with 4 columns,
            // initialIndex 1 and position 6, the row goes from 0 to 1 and the column from 1 to 2.
            int initY = initialIndex / columnSize;
            int initX = initialIndex % columnSize;
            int y = position / columnSize;
            int x = position % columnSize;
            // Each row or column crossed adds one thumbnail plus a 2 dp separator; with size 264
            // at density 3, one row down gives 264 + 6 = 270 px.
            float translationY = (y - initY) * thumbnailSize + (y - initY) * dip2px(2);//加上分隔线
            offsetY = translationY;
            float translationX = (x - initX) * thumbnailSize + (x - initX) * dip2px(2);//加上分隔线
            offsetX = translationX;
        } else if (type == 3) {
            int initY = initialIndex / columnSize;
            int initX = initialIndex % columnSize;
            int y = position / columnSize;
            int x = position % columnSize;
            // Type 3 uses the same grid maths, with 1 dp separators.
            float translationY = (y - initY) * thumbnailSize + (y - initY) * dip2px(1);//加上分隔线
            offsetY = translationY;
            float translationX = (x - initX) * thumbnailSize + (x - initX) * dip2px(1);//加上分隔线
            offsetX = translationX;
        }
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    }


    public class SpringUpdateListener implements SpringListener {
        @Override
        public void onSpringActivate(Spring spring) {
        }

        @Override
        public void onSpringAtRest(Spring spring) {
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            //根据弹簧当前值缩放图片
            double currentScale = spring.getCurrentValue();
            // Spring value 0 maps to scale 1 and value 1 to initialScaleX/initialScaleY; values
            // between are interpolated linearly.
            float mappedScaleX = (float) SpringUtil.mapValueFromRangeToRange(currentScale, 0, 1, 1, initialScaleX);
            float mappedScaleY = (float) SpringUtil.mapValueFromRangeToRange(currentScale, 0, 1, 1, initialScaleY);
            imageView.setScaleX(mappedScaleX);
            imageView.setScaleY(mappedScaleY);
            //缩放到位后切换回viewPager
            if (currentScale == 1) {
                showViewPager();
            }
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {

        }
    }

    @Override
    public void onDestroy() {
        // The Realm store is released before the superclass teardown.
        if (chatUtil != null) {
            chatUtil.destroyUtil();
        }
        super.onDestroy();
    }

    public void closeActivity() {
        finish();
    }

    public void showViewPager() {
        viewPager.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
    }

    /**
     * 将图片移动回聊天窗口缩略图
     */
    private void moveBackView() {
        Logger.debug("MoveBackView()");
        runMoveBackAnimation();
    }

    /**
     * 将图片移动回聊天窗口缩略图
     */
    public final void runMoveBackAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The slide targets are the offsets from onPageSelected, which move imageView onto the
        // thumbnail of the page now shown rather than the one first tapped.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(imageView, "translationX", offsetX).setDuration(200),
                ObjectAnimator.ofFloat(imageView, "translationY", offsetY).setDuration(200));
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // CENTER_CROP is set as the slide starts, so the image is cropped like a thumbnail
                // while it travels.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity closes only after the slide has finished.
                closeActivity();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * 处理按键，type为-1时直接退出，否则按返回键时将图片缩放回去
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; other keys go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The same rule as a tap: plain mode, or no imageView, exits at once; otherwise the pager
        // is hidden and the zoom is toggled.
        if (type == -1 || imageView == null) {//直接退出
            finish();
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {//切换回ImageView并缩放回去
                viewPager.setVisibility(View.GONE);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                toggleImageZoom();
            }
        }
        // Consuming the back key stops the default handling from finishing the activity before the
        // animation runs.
        return true;
    }


    public final void showSavePicDialog(Bitmap bitmap, boolean isQRCode, String url) {
        // The popup closes itself after a choice; the dialog's isQRCode flag decides whether the
        // scan option is offered.
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .autoDismiss(true)
                .asCustom(new SavePicDialog(this, isQRCode, new SavePicListener() {
                    @Override
                    public void onSavePicClick() {
                        try {
                            String name = System.currentTimeMillis() + ".jpg";
                            String completePath = ImageUtils.saveBitmapToFile2(ChatImagePreviewActivity.this, bitmap, cacheDir, name);
                            // A success toast appears only when a non-empty path comes back; an
                            // empty path shows nothing, and any exception shows the failure toast.
                            if (CommonUtils.isNotEmpty(completePath)) {
                                showToast("保存成功");
                            }
                        } catch (Exception e) {
                            showToast("保存失败");
                        }
                    }

                    @Override
                    public void onScanQRCodeClick() {
                        // Only text containing all three keys is parsed as JSON; text that fails
                        // to parse ends the handler silently.
                        if (url.contains("inviteId") && url.contains("groupId") && url.contains("isAm")) {
                            ScanQRCodeBean scanQRCodeBean;
                            try {
                                scanQRCodeBean = new Gson().fromJson(url, ScanQRCodeBean.class);
                            } catch (com.google.gson.JsonParseException e) {
                                return;
                            }
                            // isAm "1" opens the friend page for inviteId, and "0" opens the
                            // group-invite page with inviteId and groupId; other values do
                            // nothing, and both handled branches close this preview.
                            if (CommonUtils.equals(scanQRCodeBean.getIsAm(), "1")) {
                                Intent intent = new Intent(ChatImagePreviewActivity.this, FriendInfoActivity.class);
                                intent.putExtra("friendId", scanQRCodeBean.getInviteId());
                                intent.putExtra("where_from", "ScanActivity");
                                startActivity(intent);
                                finish();
                            } else if (CommonUtils.equals(scanQRCodeBean.getIsAm(), "0")) {
                                Intent intent = new Intent(ChatImagePreviewActivity.this, JoinGroupInviteActivity.class);
                                intent.putExtra("friendId", scanQRCodeBean.getInviteId());
                                intent.putExtra("group_id", scanQRCodeBean.getGroupId());
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }))
                .show();
    }

    public String isQRCode(Bitmap bitmap) {
        // Photo mode is set because a still bitmap, not a camera stream, is scanned.
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).setPhotoMode(true).create();
        HmsScan[] hmsScanArray = ScanUtil.detectForHmsDector(ChatImagePreviewActivity.this, MLFrame.fromBitmap(bitmap), options);
        if (hmsScanArray != null && hmsScanArray.length > 0) {
            // Only the first detected code's raw text is returned.
            String originalValue = hmsScanArray[0].getOriginalValue();
            return originalValue;
        } else {
            return "";
        }
    }
}
