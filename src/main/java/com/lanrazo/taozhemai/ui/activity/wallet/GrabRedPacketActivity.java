/*
 * Shows the details of a red packet: the sender's avatar and name, the remark, the creation time,
 * a line about how many people received it, the amount this user got or a status message, and a
 * list of receivers. initViewAndParams reads the packet and the ids from the intent. bindData
 * fills the header, updates each receiver entry with the nickname, avatar and remark from the
 * application's member map, and then builds the list through refreshReceivers. A RealmStore is
 * opened to look up the sender's friend remark and is released in onDestroy. The record action and
 * the wallet link both open WalletActivity, with type 2 and type 0.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

import db.RealmStore;
import recycler.ViewHolder;
import base.BaseActivity;
import session.UserPreferences;
import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;

/**
 * 抢红包界面
 */
public class GrabRedPacketActivity extends BaseActivity {
  /**
   * Comes from the "content" extra. bindData reads it and its data object with no null check, so
   * the extra must hold a GrabRedPacketBean.
   */
  public GrabRedPacketBean redPacket;
  public int type;
  /**
   * An empty or absent friendId makes bindData show the count-and-total summary and the "has been
   * issued" text. A non-empty value switches to the messages that show only the amount.
   */
  public String friendId;
  public String packetId;

  public BaseRecyclerAdapter<GrabRedPacketBean.DataBean.ReceiversListBean> receiversAdapter;
  public Intent intent;
  public int payCode;
  /**
   * Opened in initViewAndParams and released in onDestroy.
   */
  public RealmStore memberDb;

  @BindView(R.id.ll_toolbar) public LinearLayout toolbar;
  @BindView(R.id.tv_right) public TextView tvRight;
  @BindView(R.id.iv_back) public ImageView iv_back;

  @BindView(R.id.tv_remark) public TextView tvRemark;      // 红包备注
  @BindView(R.id.tv_amount) public TextView tvAmount;      // 领取金额
  @BindView(R.id.tv_yuan) public TextView tvYuan;          // 单位(元）
  @BindView(R.id.iv_avatar) public ImageView ivAvatar;     // 头像
  @BindView(R.id.tv_name) public TextView tvName;          // 名称
  @BindView(R.id.iv_fight) public ImageView ivFight;
  @BindView(R.id.tv_content) public TextView tvContent;    // 领取情况
  @BindView(R.id.tv_goWallet) public TextView tvGoWallet;  // 进入钱包
  @BindView(R.id.tv_time) public TextView tvTime;          // 创建时间
  @BindView(R.id.rv_list) public TempRefreshRecyclerView rvList;// 领取列表

  @Override
  public void doNothing() {

  }
  @Override
  public void initViewAndParams(Bundle savedInstanceState) {
    setContentView(R.layout.a_grab_red_packet);

    memberDb = new RealmStore();
    redPacket = (GrabRedPacketBean) getIntent().getSerializableExtra("content");
    friendId = this.getIntent().getStringExtra("friendId");
    packetId = this.getIntent().getStringExtra("id");
    // If the extra is absent, type is -1.
    type = this.getIntent().getIntExtra("type", -1);

  }

  @Override
  public void initStatusBar() {
    // Draws the activity full screen. The top_view view fills the status bar area, and the bars
    // use the packet's background color.
    ImmersionBar.with(this)
        .statusBarView(R.id.top_view)
        .fullScreen(true)
        .barColor(R.color.color_grab_red_packet_bg)
        .addTag("GrabRedPacketActivity").init();
  }

  @OnClick({R.id.ll_back, R.id.tv_right, R.id.tv_goWallet})
  public void OnViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.tv_right:
        //进入红包记录
        intent = new Intent(this, WalletActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
        break;
      case R.id.tv_goWallet:
        //进入钱包
        intent = new Intent(this, WalletActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
        break;
    }
  }

  // 显示红包记录入口
  @Override
  public void initToolbar() {
    // Shows the right-hand toolbar action as the red-packet record link that OnViewClicked
    // handles.
    tvRight.setVisibility(View.VISIBLE);
    tvRight.setText(R.string.red_record);
  }

  // 绑定红包数据
  @Override
  public void bindData() {
    payCode = redPacket.getData().getPayCode();
    // When the remark is empty, the remark line shows the input_red_packet_remark text instead.
    tvRemark.setText(CommonUtils.isEmpty(redPacket.getData().getRemark()) ?
        getString(R.string.input_red_packet_remark) : redPacket.getData().getRemark());

    ImageLoader.setCircleHeadImg(redPacket.getData().getAvatarUrl(), ivAvatar);
    // The sender's friend remark is looked up by the current user's alias and the sender's alias.
    // A non-empty remark is shown in the name line; otherwise the sender's nickname is shown.
    if (CommonUtils.isNotEmpty(memberDb.queryMemberRemarkByFriendId(
        UserPreferences.getAlias(), redPacket.getData().getAlias()))) {
      if (CommonUtils.isNotEmpty(memberDb.queryMemberRemarkByFriendId(
          UserPreferences.getAlias(), redPacket.getData().getAlias()))) {
        tvName.setText(this.getString(R.string.someones_red_packet,
            memberDb.queryMemberRemarkByFriendId(
                UserPreferences.getAlias(), redPacket.getData().getAlias())));
      }
    } else {
      tvName.setText(this.getString(R.string.someones_red_packet, redPacket.getData().getNickName()));
    }
    tvTime.setText(redPacket.getData().getCreateTime());

    // The fight icon is hidden in every case on this screen.
    ivFight.setVisibility(View.GONE);

    // With no friendId, the line shows the received count, the total count and the amount. For
    // example, receiverNum 3, allNum 5 and amount "10.00" are formatted into is_all_receivers.
    if (CommonUtils.isEmpty(friendId)) {
      tvContent.setText(getString(R.string.is_all_receivers,
          redPacket.getData().getReceiverNum(), redPacket.getData().getAllNum(),
          redPacket.getData().getAmount()));
    } else {
      // Both counts are compared after conversion. For example, allNum 5 and receiverNum 5 give
      // receivers_is_open, while 5 and 3 give is_receivers.
      if (CommonUtils.toDouble(redPacket.getData().getAllNum())
          == CommonUtils.toDouble(redPacket.getData().getReceiverNum())) {
        tvContent.setText(getString(R.string.receivers_is_open, redPacket.getData().getAmount()));
      } else {
        tvContent.setText(getString(R.string.is_receivers, redPacket.getData().getAmount()));
      }
    }

    // 根据红包状态显示领取金额
    if (CommonUtils.equals("1", redPacket.getData().getStatus())) {
      if (CommonUtils.toDouble(redPacket.getData().getReceivedAmount()) == 0) {
        tvAmount.setText(getString(R.string.red_packet_has_need_issued));
        tvYuan.setVisibility(View.GONE);
        tvGoWallet.setVisibility(View.GONE);
      } else {
        tvAmount.setText(redPacket.getData().getReceivedAmount());
        tvYuan.setVisibility(View.VISIBLE);
        tvGoWallet.setVisibility(View.VISIBLE);
      }
    } else if (CommonUtils.equals("2", redPacket.getData().getStatus())) {
      if (CommonUtils.toDouble(redPacket.getData().getReceivedAmount()) == 0) {
        // For status "2" with nothing received, the text depends on friendId: red_packet_is_issued
        // when it is set, red_packet_has_been_issued when it is empty.
        if (CommonUtils.isNotEmpty(friendId)) {
          tvAmount.setText(getString(R.string.red_packet_is_issued));
        } else {
          tvAmount.setText(getString(R.string.red_packet_has_been_issued));
        }
        tvYuan.setVisibility(View.GONE);
        tvGoWallet.setVisibility(View.GONE);
      } else {
        tvAmount.setText(redPacket.getData().getReceivedAmount());
        tvYuan.setVisibility(View.VISIBLE);
        tvGoWallet.setVisibility(View.VISIBLE);
      }
    } else {
      tvAmount.setText(getString(R.string.red_packet_is_return));
      tvYuan.setVisibility(View.GONE);
      tvGoWallet.setVisibility(View.GONE);
    }

    // 用好友资料更新领取列表的昵称、头像和备注
    for (GrabRedPacketBean.DataBean.ReceiversListBean receiversListBean :
        redPacket.getData().getReceivers()) {
      // The map key is friend_chat_window_id formatted with the receiver's alias. The result is
      // null when that alias is not in the member map.
      MemberBeanRealm memberBean = JuApplication.getInstance().getMemberMap().
          get(this.getString(R.string.friend_chat_window_id, receiversListBean.getAlias()));
      // 好友资料存在且领取人不是自己
      if (memberBean != null && !CommonUtils.equals(UserPreferences.getAlias(), receiversListBean.getAlias())) {
        // Only non-empty friend values overwrite the entry, so blank ones keep the packet's own
        // data. The entries are changed in place inside redPacket, which is the same list the
        // adapter displays.
        if (CommonUtils.isNotEmpty(memberBean.getNickName())) {
          receiversListBean.setNickName(memberBean.getNickName());
        }
        if (CommonUtils.isNotEmpty(memberBean.getAvatarUrl())) {
          receiversListBean.setAvatarUrl(memberBean.getAvatarUrl());
        }
        if (CommonUtils.isNotEmpty(memberBean.getFriendRemark())) {
          receiversListBean.setFriendRemark(memberBean.getFriendRemark());
        }
      }
    }
    // 显示领取列表
    StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1,
        StaggeredGridLayoutManager.VERTICAL);
    // A staggered grid with one vertical span lays the receivers out as a plain single-column
    // list.
    rvList.setLayoutManager(linearLayoutManager);
    // This must run after the loop above, so that the rows use the updated names, avatars and
    // remarks.
    refreshReceivers();
  }

  /**
   * The first call builds the adapter over the packet's receivers list and attaches it to the list
   * view. Later calls only notify the adapter, so they show changes made in place to that same
   * list, not a list swapped into redPacket.
   */
  public final void refreshReceivers() {
    if (receiversAdapter == null) {
      receiversAdapter =
          new BaseRecyclerAdapter<GrabRedPacketBean.DataBean.ReceiversListBean>(
              GrabRedPacketActivity.this,
              R.layout.item_grab_red_packet,
              redPacket.getData().getReceivers()) {

            @Override
            public void bindItemValues(ViewHolder holder,
                                       GrabRedPacketBean.DataBean.ReceiversListBean receiversListBean) {
              // 获取领取红包用户数据
              if (CommonUtils.equals(UserPreferences.getAlias(), receiversListBean.getAlias())) {
                holder.setText(R.id.tv_name, UserPreferences.getNickName());
                ImageLoader.setCircleHeadImg(UserPreferences.getAvatar(),
                    (ImageView) holder.getView(R.id.iv_pic));
              } else {
                // A friend remark, when present, is shown in place of the nickname.
                holder.setText(R.id.tv_name, CommonUtils.isEmpty(receiversListBean.getFriendRemark()) ?
                    receiversListBean.getNickName() : receiversListBean.getFriendRemark());
                ImageLoader.setCircleHeadImg(receiversListBean.getAvatarUrl(),
                    (ImageView) holder.getView(R.id.iv_pic));
              }
              holder.setText(R.id.tv_amount, getString(R.string.recharge_amount_yuan,
                  receiversListBean.getAmount()));
              holder.setText(R.id.tv_time, receiversListBean.getCreateDateTime());
              // The luck label is visible only when the entry's remark is non-empty.
              holder.setVisible(R.id.tv_luck, CommonUtils.isEmpty(receiversListBean.getRemark()) ? false : true);
            }
          };

      rvList.setAdapter(receiversAdapter);
    } else {
      receiversAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onDestroy() {
    // memberDb is null only if initViewAndParams never ran. It is released before super.onDestroy.
    if (memberDb != null) {
      memberDb.destroyUtil();
    }
    super.onDestroy();
  }
}
