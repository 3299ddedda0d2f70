/*
 * Declares callbacks for a collection screen. One delivers an OkHttp ResponseBody with a save
 * path, an int type and a MessageBeanRealm, and another reports a deletion as a TempResponse.
 */
package app.view;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import com.squareup.okhttp.ResponseBody;
import base.BaseView;

public interface CollectionView extends BaseView {

    /**
     * An OkHttp ResponseBody is a one-shot stream and should be closed once it has been read.
     */
    void onDownloadImage(ResponseBody imageDownloader, String savePath , int type, MessageBeanRealm messageBeanRealm);

    void onDeleteCollection(TempResponse bean);

    @Override
    TempNetType checkNetWork();

    @Override
    void dismissPro();

    @Override
    void onError(TempErrorCode code, String msg);

    @Override
    void setTitle(String title);

    @Override
    void showConnectionError();

    @Override
    void showPro();

    @Override
    void toast(String msg);
}
