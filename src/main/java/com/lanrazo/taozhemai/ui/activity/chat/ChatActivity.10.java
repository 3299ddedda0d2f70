package com.lanrazo.taozhemai.ui.activity.chat;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import utils.CommonUtils;
import utils.FileUtils3;
import utils.TimeUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.views.BaseActivity;

import presenter.ChatPresenter;

import stack.AppConstants;

import chat.OssUtils;
import session.UserPreferences;
import camera.CameraFileHelper;

import java.io.File;
import java.util.List;
import java.util.UUID;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述: 聊天界面
 */
public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher, View.OnLayoutChangeListener {

    @BindView(R.id.tv_audio)
    public TextView tvAudio;
    public CameraFileHelper imageCache;
    public String content2;
    public OSS ossClient;
    public ChatPresenter chatPresenter;
    public PutObjectRequest putRequest;
    public String bucketName;
    public String chatKey;
    public String avatarUrl2;
    public String friendId2 = "";
    public String avatarUrl;
    public String friendRemark;
    public String friendAvatarUrl;
    public String groupNotice;
    public String groupId = "";
    /**
     * Default dimensions sent with every image message; they are not read from the uploaded file.
     */
    public double imageWidth = 600.0;
    public double imageHeight = 800.0;
    public String chatId;
    public boolean adFilterEnabled;
    public List<ChatBeanRealm> queueMessages;
    public String windowId;
    public int chatType = -1;
    public ChatBeanRealm msgData;

    /**
     * Uploads the pictures one by one, starting at position, by calling itself with position + 1.
     * Each picture is compressed to fit 720x1280 before upload. The loading dialog is dismissed
     * only when the index runs past the end of the list.
     */
    public final void uploadImages(List<String> pictures, int position) {
        if (position >= pictures.size()) {
            dismissLoadingDialog();
            return;
        }
        // With no client the batch stops here: message 2 is posted and none of the later pictures
        // are tried.
        if (ossClient == null) {
            Message message = messageHandler.obtainMessage();
            message.what = 2;
            messageHandler.sendMessage(message);
        }else {
            String bitmap = CameraFileHelper.big2Small(pictures.get(position), AppConstants.SDCARD_CACHE_PATH_IMG, imageCache.getCompressName(), 720, 1280);
            // 群聊中拦截含二维码的图片
            if (CommonUtils.isNotEmpty(groupId)&&adFilterEnabled &&chatType == 3) {
                // The recursive call runs synchronously, so every remaining picture is processed
                // before this toast appears. The picture with the QR code is never uploaded.
                if (CommonUtils.isQRCode(this,bitmap)){
                    uploadImages(pictures, position + 1);
                    showToast(getString(R.string.banned_ad_remind));
                    return;
                }
            }
            final Uri uri = Uri.fromFile(new File(bitmap));

            String uristr = uri.getPath();
            // The extension is whatever follows the last dot in the path. For "/cache/a.b.jpg" the
            // split gives [".../a", "b", "jpg"], so the key becomes chatKey + "123.jpg" when the
            // time is 123 ms. A path with no dot uses the whole path as the extension.
            String[] name = uristr.split("\\.");
            putRequest = OssUtils.initPut(bucketName, CommonUtils.append(chatKey, CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", name[name.length - 1]), uri, "image/jpeg");

            if (OssUtils.isUpload(ossClient, putRequest)) {
                FileUtils3.deleteFile(bitmap);
                // This id is the current millis followed by the alias, so two sends in the same
                // millisecond by the same user get the same id.
                String uuid = CommonUtils.append(System.currentTimeMillis(),UserPreferences.getAlias());
                content2 = CommonUtils.append("https://oss.chat.example/", putRequest.getObjectKey());
                // A group id takes precedence over a friend id. If neither is set, nothing is
                // sent, but msgData still holds its previous value and is queued or posted below.
                if (CommonUtils.isNotEmpty(groupId)) {
                    msgData = buildAndSendChat(2,content2,uuid,avatarUrl,friendAvatarUrl,groupNotice,groupId,"","","","","","",windowId);
                    chatPresenter.sendMessageGroup(UserPreferences.getAlias(),UserPreferences.getToken(),2,UserPreferences.getAlias(),groupId,groupId,content2,
                            TimeUtils.getNowTimeString(),CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(),
                            imageWidth,imageHeight,uuid,"","",msgData);
                } else {
                    if (CommonUtils.isNotEmpty(friendId2)) {
                        msgData = buildAndSendFriendChat(2,content2,uuid,avatarUrl2,chatId,friendRemark,friendId2,"","","","","",windowId);
                        chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), 2, UserPreferences.getAlias(), friendId2, content2, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(), CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight ,uuid,"",msgData);
                    }

                }
                // Reset after each send so the next upload starts from an empty value.
                content2 = "";

                Message message = messageHandler.obtainMessage();
                // While the queue is non-empty, new messages are appended behind it and message 1
                // is posted. Only with an empty queue is the message handed over directly in the
                // "data" bundle with message 3.
                if (queueMessages.size() > 0) {
                    queueMessages.add(msgData);
                    message.what = 1;
                } else {
                    message.what = 3;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",msgData);
                    message.setData(bundle);
                }
                messageHandler.sendMessage(message);
            } else {
                FileUtils3.deleteFile(bitmap);
                Message message = messageHandler.obtainMessage();
                message.what = 2;
                messageHandler.sendMessage(message);
            }
            // A failed upload does not end the batch; the next picture is still tried.
            uploadImages(pictures, position + 1);
        }
    }


    /**
     * Uploads one image that is already compressed. The local file at bitmap is deleted whether
     * the upload succeeds or fails.
     */
    public final synchronized void uploadImage(Uri uri, String bitmap) {
        if (ossClient == null) {
            Message message = messageHandler.obtainMessage();
            message.what = 2;
            messageHandler.sendMessage(message);
        }else {
            String uristr = uri.getPath();
            String[] name = uristr.split("\\.");
            putRequest = OssUtils.initPut(bucketName, CommonUtils.append(chatKey, CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", name[name.length - 1]), uri, "image/jpeg");

            if (OssUtils.isUpload(ossClient, putRequest)) {
                FileUtils3.deleteFile(bitmap);
                String uuid = UUID.randomUUID().toString();
                content2 = CommonUtils.append("https://oss.chat.example/", putRequest.getObjectKey());
                if (CommonUtils.isNotEmpty(groupId)) {
                    msgData = buildAndSendChat(2,content2,uuid,avatarUrl,friendAvatarUrl,groupNotice,groupId,"","","","","","",windowId);
                    chatPresenter.sendMessageGroup(UserPreferences.getAlias(),UserPreferences.getToken(),2,UserPreferences.getAlias(),groupId,groupId,content2,
                            TimeUtils.getNowTimeString(),CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                            CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(),imageWidth
                            ,imageHeight,uuid,"","",msgData);
                } else {
                    if (CommonUtils.isNotEmpty(friendId2)) {
                        msgData = buildAndSendFriendChat(2,content2,uuid,avatarUrl2,chatId,friendRemark,friendId2,"","","","","",windowId);
                        chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), 2, UserPreferences.getAlias(), friendId2, content2, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(), CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), imageWidth, imageHeight ,uuid,"",msgData);
                    }
                }
                content2 = "";
                Message message = messageHandler.obtainMessage();
                if (queueMessages.size() > 0) {
                    queueMessages.add(msgData);
                    message.what = 1;
                } else {
                    // Unlike the other upload methods, message 3 here carries no "data" bundle.
                    message.what = 3;
                }
                messageHandler.sendMessage(message);
            } else {
                FileUtils3.deleteFile(bitmap);
                Message message = messageHandler.obtainMessage();
                message.what = 2;
                messageHandler.sendMessage(message);
            }
        }
    }

    /**
     * The regional value is sent as the message type. The voice length travels as voiceTime, and
     * width and height are sent as 0. The recorded file is deleted on both outcomes.
     */
    public final void uploadAudio(Uri uri, String keyPrefix, int regional, String voiceTime, String record) {
        if (ossClient == null) {
            showToast(getString(R.string.send_fail));
            return;
        }

        String uristr = uri.getPath();
        String[] name = uristr.split("\\.");
        // The key uses the caller's keyPrefix rather than chatKey, so audio can be stored under a
        // different path than images.
        putRequest = OssUtils.initPut(bucketName, CommonUtils.append(keyPrefix, CommonUtils.toString(TimeUtils.getNowTimeMills()), ".", name[name.length - 1]), uri, "mp3");
        if (OssUtils.isUpload(ossClient, putRequest)) {
            FileUtils3.deleteFile(record);
            String uuid = CommonUtils.append(System.currentTimeMillis(),UserPreferences.getAlias());
            content2 = CommonUtils.append("https://oss.chat.example/", putRequest.getObjectKey());

            if (CommonUtils.isNotEmpty(groupId)) {
                msgData = buildAndSendChat(regional,content2,uuid,avatarUrl,friendAvatarUrl,groupNotice,groupId,voiceTime,"","","","","",windowId);
                chatPresenter.sendMessageGroup(UserPreferences.getAlias(),UserPreferences.getToken(),regional,UserPreferences.getAlias(),groupId,groupId,content2,
                        TimeUtils.getNowTimeString(),CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(),
                        CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(),0D,0D,uuid,voiceTime,"",msgData);
            } else if (CommonUtils.isNotEmpty(friendId2)) {
                msgData = buildAndSendFriendChat(regional,content2,uuid,avatarUrl2,chatId,friendRemark,friendId2,voiceTime,"","","","",windowId);
                chatPresenter.sendMessageUser(UserPreferences.getAlias(), UserPreferences.getToken(), regional, UserPreferences.getAlias(), friendId2, content2, TimeUtils.getNowTimeString(), CommonUtils.isEmpty(UserPreferences.getNickName()) ? UserPreferences.getAlias() : UserPreferences.getNickName(), CommonUtils.isEmpty(UserPreferences.getAvatar()) ? AppConstants.DEFAULT_AVATAR_URL : UserPreferences.getAvatar(), 0D, 0D,uuid,voiceTime,msgData);
            }
            content2 = "";

            Message message = messageHandler.obtainMessage();
            if (queueMessages.size() > 0) {
                queueMessages.add(msgData);
                message.what = 1;
            } else {
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",msgData);
                message.setData(bundle);
            }
            messageHandler.sendMessage(message);
        } else {
            FileUtils3.deleteFile(record);
            // On failure the dialog is closed here, before message 2 is posted.
            dismissLoadingDialog();
            Message message = new Message();
            message.what = 2;
            messageHandler.sendMessage(message);
        }
        // Cleared on every path after the client check, so no request object outlives a single
        // audio upload.
        putRequest = null;
    }

    /**
     * Horizontally only the view's own width counts, while vertically there is 50 px of slack on
     * each side. With a height of 100, y = 140 counts as inside and y = 151 as outside.
     */
    public final boolean isOutsideAudioView(int x, int y) {
        return x < 0 || x > tvAudio.getWidth() || y < -50 || y > tvAudio.getHeight() + 50;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
