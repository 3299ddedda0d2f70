/*
 * Callback contract for an image download: onDownloadImage hands the implementer the raw OkHttp
 * ResponseBody together with the target path, a type code and the chat message record. Reading the
 * body and writing its bytes to that path is therefore left to the implementer.
 */
package app.view;

import base.BaseView;
import com.squareup.okhttp.ResponseBody;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

public interface ImageDownloadView extends BaseView {
    @Override
    TempNetType checkNetWork();

    @Override
    void showConnectionError();

    @Override
    void toast(String message);

    @Override
    void onError(TempErrorCode errorCode, String message);

    @Override
    void setTitle(String title);

    @Override
    void showPro();

    @Override
    void dismissPro();
    /**
     * 下载图片
     */
    void onDownloadImage(ResponseBody downloader, String downloadPath, int type, MessageBeanRealm messageBeanRealm);
}
