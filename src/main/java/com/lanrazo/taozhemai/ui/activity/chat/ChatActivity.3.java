package com.lanrazo.taozhemai.ui.activity.chat;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.chat.ChatMoreBean;
import com.lanrazo.taozhemai.ui.activity.group.ChooseMemberActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.SendRedPacketToFriendActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.TransferActivity;
import com.lanrazo.taozhemai.utils.ThreadPoolUtil;
import com.lanrazo.taozhemai.views.BaseActivity;
import com.lanrazo.taozhemai.views.SizedCenterDialog;

import adapter.ChatMessageAdapter;
import recycler.OnItemClickListener;
import recycler.ViewHolder;
import presenter.ChatPresenter;
import session.UserPreferences;
import stack.AppConstants;
import utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import pub.devrel.easypermissions.EasyPermissions;

public class ChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TextWatcher, View.OnLayoutChangeListener {
    @BindView(R.id.rv_more)
    public TempRefreshRecyclerView rvMore;

    public ChatMessageAdapter chatAdapter;
    public ChatPresenter chatPresenter;

    public boolean isGroupChat = false;//是否是群组聊天

    public String friendId;
    public String content3;
    public int pageSize = 20;
    public boolean isLoading;
    public String cameraPath;
    public int keyboardHeight;

    public SizedCenterDialog loadingDialog;
    public String avatarUrl;

    public ThreadPoolUtil threadPool;

    public boolean allMemberBanned;

    /**
     * Splits a span in milliseconds into days, hours, minutes and seconds; for example 90061000
     * gives 1 day, 1 hour, 1 minute, 1 second. A negative span gives negative parts, since Java's
     * / and % keep the sign.
     */
    public final String formatDuration(long interval) {
        String time;
        long day = interval / (24 * 3600 * 1000);
        long hour = interval % (24 * 3600 * 1000) / (3600 * 1000);
        long min = interval % (24 * 3600 * 1000) % (3600 * 1000) / 60000;
        long s = interval % (24 * 3600 * 1000) % (3600 * 1000) % 60000 / 1000;
        // The largest non-zero unit picks the format, and every smaller unit is still shown even
        // when zero, so 3600000 reads as 1 hour, 0 minutes, 0 seconds.
        if (day != 0) {
            time = getString(R.string.day_hour_min_second, CommonUtils.toString(day), CommonUtils.toString(hour), CommonUtils.toString(min), CommonUtils.toString(s));
        } else if (hour != 0) {
            time = getString(R.string.hour_min_second, CommonUtils.toString(hour), CommonUtils.toString(min), CommonUtils.toString(s));
        } else if (min != 0) {
            time = getString(R.string.min_second, CommonUtils.toString(min), CommonUtils.toString(s));
        } else {
            time = getString(R.string.second, CommonUtils.toString(s));
        }
        return time;
    }

    /**
     * Can be called any number of times. Clearing the field means the next loading dialog is
     * always a new instance.
     */
    public final void dismissLoadingDialog2() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Builds the grid of extra actions under the input box, four per row.
     */
    public final void initMoreMenu() {
        List<ChatMoreBean> list = new ArrayList<>();
        list.add(new ChatMoreBean(0, getString(R.string.pic), R.mipmap.ic_pic));
        list.add(new ChatMoreBean(1, getString(R.string.camera), R.mipmap.ic_camera));
        // Red packet and transfer are left out while getIsAudit is true. Clicks switch on the bean
        // id, not the position, so the other entries still work when these two are absent.
        if (!UserPreferences.getIsAudit()) {
            list.add(new ChatMoreBean(2, getString(R.string.red_packet), R.mipmap.ic_red));
            list.add(new ChatMoreBean(3, getString(R.string.transfer), R.mipmap.ic_transfer));
        }
        list.add(new ChatMoreBean(4, getString(R.string.card), R.mipmap.ic_card));
        list.add(new ChatMoreBean(5, getString(R.string.collection), R.mipmap.ic_collection));
        rvMore.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        BaseRecyclerAdapter<ChatMoreBean> baseRecyclerAdapter = new BaseRecyclerAdapter<ChatMoreBean>(ChatActivity.this, R.layout.item_chat_more, list) {
            @Override
            public void bindItemValues(ViewHolder holder, ChatMoreBean chatMoreBean) {
                holder.setImageResource(R.id.iv_pic, chatMoreBean.getResId());
                holder.setText(R.id.tv_content, chatMoreBean.getName());
            }
        };
        baseRecyclerAdapter.setOnItemClickListener(new OnItemClickListener<ChatMoreBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ChatMoreBean chatMoreBean, int position) {
                // Ids here must match the ids given to ChatMoreBean above.
                switch (chatMoreBean.getId()) {
                    case 1:
                        //拍照
                        if (ChatActivity.isBanned(ChatActivity.this) || ChatActivity.isAllMemberBanned(ChatActivity.this)){
                            if (ChatActivity.getUserStatus(ChatActivity.this)==3){
                                ChatActivity.showHint(ChatActivity.this,getString(R.string.banned_send_remind));
                                return;
                            }
                        }
                        // STS info is requested before the permission check, so it is fetched even
                        // if permission is then refused.
                        ChatActivity.getPresenter(ChatActivity.this).getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken());
                        if (EasyPermissions.hasPermissions(ChatActivity.this, AppConstants.FILE_PERMISSION_LIST)) {
                            try {
                                // 86, 87, 1020 and 1021 are the request codes that carry each
                                // result back to this activity's onActivityResult.
                                startActivityForResult(ChatActivity.getImageHelper(ChatActivity.this).getTakePhotoIntent(), 86);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ChatActivity.showWarning(ChatActivity.this, ChatActivity.this.getString(R.string.bga_pp_not_support_take_photo));
                            }
                        } else {
                            // 1002 (camera) and 1003 (album) tell the permission callbacks which
                            // action was asked for.
                            EasyPermissions.requestPermissions(ChatActivity.this,
                                    ChatActivity.this.getString(R.string.rationale_camera),
                                    1002,
                                    AppConstants.FILE_PERMISSION_LIST);
                        }
                        break;
                    case 0:
                        //相册
                        if (ChatActivity.isBanned(ChatActivity.this) || ChatActivity.isAllMemberBanned(ChatActivity.this)){
                            if (ChatActivity.getUserStatus(ChatActivity.this)==3){
                                ChatActivity.showToast(ChatActivity.this,getString(R.string.banned_send_remind));
                                return;
                            }
                        }
                        ChatActivity.getPresenter(ChatActivity.this).getSTSInfo(UserPreferences.getAlias(), UserPreferences.getToken());
                        if (EasyPermissions.hasPermissions(ChatActivity.this, AppConstants.FILE_PERMISSION_LIST)) {
                            // Up to 9 images at once, with nothing preselected.
                            Intent imageIntent = new BGAPhotoPickerActivity.IntentBuilder(ChatActivity.this)
                                    .maxChooseCount(9)
                                    .selectedPhotos(null)
                                    .pauseOnScroll(false)
                                    .build();
                            startActivityForResult(imageIntent, 87);
                        } else {
                            EasyPermissions.requestPermissions(ChatActivity.this,
                                    ChatActivity.this.getString(R.string.rationale_camera),
                                    1003,
                                    AppConstants.FILE_PERMISSION_LIST);
                        }
                        break;
                    case 2:
                        //红包
                        if (ChatActivity.isBanned(ChatActivity.this) || ChatActivity.isAllMemberBanned(ChatActivity.this)){
                            if (ChatActivity.getUserStatus(ChatActivity.this)==3){
                                ChatActivity.showInfo(ChatActivity.this,getString(R.string.banned_send_remind));
                                return;
                            }
                        }
                        // A one-to-one chat goes straight to the red packet screen; a group chat
                        // asks for the lucky red packet switch and shows the option dialog.
                        if (!ChatActivity.isGroup(ChatActivity.this)) {
                            // The jump intent is kept in a field and read back by the getter, so
                            // the extra and startActivity act on the same intent.
                            ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, SendRedPacketToFriendActivity.class));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("friendId", ChatActivity.getFriendId(ChatActivity.this));
                            startActivity(ChatActivity.getJumpIntent(ChatActivity.this));
                        } else {
                            ChatActivity.getPresenter(ChatActivity.this).luckRedPacketSwitch();
                            ChatActivity.showOptionDialog(ChatActivity.this, true, "");
                        }
                        break;
                    case 3:
                        //转账
                        if (ChatActivity.isBanned(ChatActivity.this) || ChatActivity.isAllMemberBanned(ChatActivity.this)){
                            if (ChatActivity.getUserStatus(ChatActivity.this)==3){
                                ChatActivity.showMessage(ChatActivity.this,getString(R.string.banned_send_remind));
                                return;
                            }
                        }
                        // With a group id the user first picks a member (type 1012); without one
                        // the transfer goes to the current friend.
                        if (CommonUtils.isNotEmpty(ChatActivity.getGroupId(ChatActivity.this))){
                            ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, ChooseMemberActivity.class));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("group_id",ChatActivity.getGroupId(ChatActivity.this));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("type",1012);
                        }else{
                            ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, TransferActivity.class));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("friendId", ChatActivity.getFriendId(ChatActivity.this));
                        }
                        ChatActivity.this.startActivity(ChatActivity.getJumpIntent(ChatActivity.this));
                        break;
                    case 4:
                        //名片
                        ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, ChooseFriendCardActivity.class));
                        ChatActivity.getJumpIntent(ChatActivity.this).putExtra("type", 1);
                        ChatActivity.getJumpIntent(ChatActivity.this).putExtra("friendId", ChatActivity.getFriendId(ChatActivity.this));
                        startActivityForResult(ChatActivity.getJumpIntent(ChatActivity.this), 1020);
                        break;
                    case 5:
                            ChatActivity.setJumpIntent(ChatActivity.this, new Intent(ChatActivity.this, CollectionActivity.class));
                            // Nickname and avatar come from the friend or the group, by the same
                            // isGroup test.
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("nickName", !ChatActivity.isGroup(ChatActivity.this) ? ChatActivity.getFriendNickName(ChatActivity.this) : ChatActivity.getGroupNickName(ChatActivity.this));
                            ChatActivity.getJumpIntent(ChatActivity.this).putExtra("avatarUrl", !ChatActivity.isGroup(ChatActivity.this) ? ChatActivity.getFriendAvatar(ChatActivity.this) : ChatActivity.getGroupAvatar(ChatActivity.this));
                            startActivityForResult(ChatActivity.getJumpIntent(ChatActivity.this), 1021);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ChatMoreBean bean, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        rvMore.setAdapter(baseRecyclerAdapter);
    }

}
