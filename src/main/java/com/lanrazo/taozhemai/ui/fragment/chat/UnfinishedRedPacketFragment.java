/*
 * Shows the unclaimed red packets for one friend and channel, and lets the user open one packet or
 * grab every packet of an entered amount. initData sets up the list and asks the presenter for
 * packets. The results come back through the anonymous view built in initPresenter, so the
 * presenter must exist before initData runs. Click handlers store grabType, selectedBean, position
 * and canGrab in fields, and the presenter callbacks read them later to decide whether to fetch
 * grab records or to remove list items. A one-key grab runs as a chain: each completed grab
 * requests the next packet until the last one, then posts a type 3 ChangeNameEventMessage.
 */
package com.lanrazo.taozhemai.ui.fragment.chat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.ChangeNameEventMessage;
import com.lanrazo.taozhemai.model.im.chat.OneKeyGradSwitchBean;
import com.lanrazo.taozhemai.model.im.chat.UnfinishedRedPacketBean;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.ui.activity.wallet.GrabRedPacketActivity;
import com.lanrazo.taozhemai.views.CenterItemDialog;
import com.lanrazo.taozhemai.views.SizedCenterDialog;

import org.greenrobot.eventbus.EventBus;

import recycler.OnItemClickListener;
import recycler.ViewHolder;

import app.view.RedPacketGrabView;

import base.BaseFragment;

import presenter.RedPacketPresenter3;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnfinishedRedPacketFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    public RedPacketPresenter3 presenter;
    public BaseRecyclerAdapter<UnfinishedRedPacketBean.DataBean.ListBean> adapter;
    /**
     * This is the adapter's backing list; it is refilled in place and never replaced, so the
     * adapter keeps seeing the same object.
     */
    public List<UnfinishedRedPacketBean.DataBean.ListBean> dataList;
    public SizedCenterDialog redPacketDialog; //红包弹窗
    public CenterItemDialog inputDialog; //输入金额弹窗
    public String friendAlias; //好友id
    public int channel; //渠道
    /**
     * Set only when the open button is tapped; onRedRecords removes the adapter item at this
     * index.
     */
    public int position; //当前红包位置，用于移除
    public ImageView openImage; //开箱view
    public Animation openAnimation; //开红包动画
    /**
     * Cleared when a one-key run starts; set back to true on error or after the last packet, so
     * only one run can be active.
     */
    public boolean canGrab = true; //一键抢红包标识
    /**
     * Read in onGrabRedPacket: values 1 and 2 fetch grab records for selectedBean, while 3 removes
     * the grabbed item directly.
     */
    public int grabType; //抢红包类别1: 正常抢 2: 手气最佳 3:一键抢
    public UnfinishedRedPacketBean.DataBean.ListBean selectedBean; //点击的条目（用于正常抢红包操作）

    /**
     * The friend alias and channel are stored as fields on this instance and in its arguments.
     * Every presenter request in this class sends them.
     */
    public static UnfinishedRedPacketFragment getUnfinishedRedPacketFragment(String friendAlias, int channel) {
        UnfinishedRedPacketFragment instance = new UnfinishedRedPacketFragment();
        instance.friendAlias = friendAlias;
        instance.channel = channel;
        // The arguments are read again in createView, so friendAlias and channel are restored when
        // the system recreates the fragment without this factory.
        Bundle args = new Bundle();
        args.putString("friendAlias", friendAlias);
        args.putInt("channel", channel);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        // The check stops a second registration when createView runs again on the same instance;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (getArguments() != null) {
            friendAlias = getArguments().getString("friendAlias");
            channel = getArguments().getInt("channel");
        }
        View v = layoutInflater.inflate(R.layout.fragment_unfinished_red_packet, null);
        return v;
    }

    @Override
    public void initPresenter() {
        // Every network result for this screen comes through these callbacks; several of them are
        // left empty.
        RedPacketGrabView redPacketGrabView = new RedPacketGrabView() {
            @Override
            public void setTitle(String title) {
            }

            @Override
            public void dismissPro() {
            }

            @Override
            public void showConnectionError() {
                // Goes through onError, so a lost connection also resets canGrab and hides the
                // progress dialog.
                onError(TempErrorCode.ERROR_FAILED, getString(R.string.network_error));
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void toast(String toast) {

            }

            @Override
            public void onError(TempErrorCode code, String errorData) {
                // Lets the one-key button start a new run after a failure part-way through a
                // chain.
                canGrab = true;
                dismissProgress();
                if (CommonUtils.isNotEmpty(errorData)) showToast(errorData);
            }

            @Override
            public void showPro() {

            }

            @Override
            public void onUnfinishedRedPacket(UnfinishedRedPacketBean response) {
                // Only code 0 replaces the list; any other code leaves the current items on
                // screen.
                if (response.getCode() == 0) {
                    dataList.clear();
                    dataList.addAll(response.getData().getList());
                    refreshAdapter();
                }
            }

            @Override
            public void onRedRecords(GrabRedPacketBean response) {
                if (response.getCode() == 0) {
                    // Removes the item by the position stored when the packet was opened, shows
                    // the grab details, then closes the packet dialog.
                    adapter.remove(position);
                    Intent intent = new Intent(getActivity(), GrabRedPacketActivity.class);
                    intent.putExtra("content", response);
                    intent.putExtra("friendId", UserPreferences.getAlias());
                    startActivity(intent);
                    dismissRedPacketDialog();
                }
            }

            @Override
            public void onGrabRedPacket(GrabRedPacketBean response, List<UnfinishedRedPacketBean.DataBean.ListBean> redPacketBeans, UnfinishedRedPacketBean.DataBean.ListBean redPacket, int grabIndex) {
                if (response.getCode() == 0) {
                    // Stops the rotating open button once the grab succeeds.
                    if (openAnimation != null && openAnimation.hasStarted()) {
                        openImage.clearAnimation();
                    }
                    /*抢红包移除红包条目并弹窗打开*/
                    if (grabType != 3) {
                        presenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), selectedBean.getSerialNumber());
                    } else {
                        adapter.remove(redPacket);
                    }
                } else if (response.getCode() == 400) {
                    if (grabType != 3)
                        presenter.redRecords(UserPreferences.getAlias(), UserPreferences.getToken(), selectedBean.getSerialNumber());
                } else {
                    showToast(response.getMsg());
                }


            }

            @Override
            public void onGrabRedPacketCompleted(List<UnfinishedRedPacketBean.DataBean.ListBean> beans, UnfinishedRedPacketBean.DataBean.ListBean redPacketBean, int grabIndex) {
                // An empty list posts the same type 3 event as a finished run and stops there.
                if (CommonUtils.isListEmpty(beans)) {
                    ChangeNameEventMessage message = new ChangeNameEventMessage();
                    message.setType(3);
                    EventBus.getDefault().post(message);
                    return;
                }
                // With 3 packets, grabIndex 0 or 1 requests beans.get(grabIndex + 1), and
                // grabIndex 2 reaches size - 1, so the run ends, the flag is reset and the event
                // is posted.
                if (grabIndex >= beans.size() - 1) {
                    canGrab = true;
                    dismissProgress();
                    showToast(getString(R.string.one_key_red_packet_is_issued));
                    //抢红包完成
                    ChangeNameEventMessage message = new ChangeNameEventMessage();
                    message.setType(3);
                    EventBus.getDefault().post(message);
                } else {
                    // Keeps grabType at 3 for the next result, so onGrabRedPacket removes items
                    // instead of fetching records.
                    grabType = 3;
                    presenter.grabRedPacket(UserPreferences.getAlias(), UserPreferences.getToken(), "", beans.get(grabIndex + 1).getSerialNumber(), grabType, 0, 0, friendAlias, beans, beans.get(grabIndex + 1), grabIndex + 1);
                }
            }

            @Override
            public void onGetOneKeyGradRed(OneKeyGradSwitchBean responseBean) {
                // The amount dialog opens only when the request succeeds and the switch reports
                // the feature as enabled.
                if (responseBean.getCode() == 0) {
                    if (responseBean.isData()) {
                        showInputDialog();
                    } else {
                        showToast("暂未开放该功能，请联系客服");
                    }
                } else {
                    showToast(responseBean.getMsg());
                }
            }
        };
        presenter = new RedPacketPresenter3(redPacketGrabView);
    }

    @Override
    public void initData() {
        // The list is created only once, so repeated initData calls keep the list paired with the
        // existing adapter.
        if (dataList == null) dataList = new ArrayList<>();
        // A single-column vertical staggered grid lays the items out as a plain list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        refreshAdapter();
        // The response fills dataList in onUnfinishedRedPacket, which calls refreshAdapter again.
        presenter.unfinishedRedPacket(UserPreferences.getAlias(), UserPreferences.getToken(), friendAlias, channel);
    }



    public final void refreshAdapter() {
        // The first call builds and attaches the adapter over dataList; later calls only notify it
        // of changes.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<UnfinishedRedPacketBean.DataBean.ListBean>(getActivity(), R.layout.item_unfinished_red_packet, dataList) {
                @Override
                public void bindItemValues(ViewHolder holder, UnfinishedRedPacketBean.DataBean.ListBean item) {
                    ImageLoader.setCircleHeadImg(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
                    // Channel 1 uses one packet icon and every other channel uses the other.
                    holder.setImageResource(R.id.iv_pic, channel == 1 ? R.mipmap.ic_red_packet : R.mipmap.ic_red_packet_ali);
                    holder.setText(R.id.tv_nickName, getString(R.string.nick_name, item.getNickName()));
                    holder.setText(R.id.tv_remark, item.getRemark());
                    holder.setText(R.id.tv_amount, getString(R.string.recharge_amount_yuan, item.getAmount()));
                    // The date view is hidden when the creation time is empty.
                    holder.setVisible(R.id.tv_date, CommonUtils.isNotEmpty(item.getCreateTime()));
                    holder.setText(R.id.tv_date, item.getCreateTime());
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener<UnfinishedRedPacketBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View clickView, UnfinishedRedPacketBean.DataBean.ListBean item,
                                        int position) {
                    // On channel 1 an account must be open before a packet can be grabbed;
                    // otherwise the user goes to verification.
                    if (!UserPreferences.getIsOpenAccount() && channel == 1) {
                        startActivity(new Intent(getActivity(), VerifiedActivity.class));
                    } else {
                        // Type 2 hides the best-luck button, because only type 1 shows it.
                        showRedPacketDialog(item, position, 2);
                    }

                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View clickView, UnfinishedRedPacketBean.DataBean.ListBean item,
                                               int position) {
                    return false;
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_oneKey})
    public void OnViewClicked(View v) {
        if (v.getId() == R.id.iv_oneKey) {
            // Same account check as a list tap, applied before asking whether one-key grab is
            // enabled.
            if (!UserPreferences.getIsOpenAccount() && channel == 1) {
                startActivity(new Intent(getActivity(), VerifiedActivity.class));
            } else {
                /*判断是否开通一键抢*/
                presenter.getOneKeyGradSwitch(UserPreferences.getAlias(), UserPreferences.getToken());
            }
        }
    }

    /**
     * 显示输入金额弹窗
     */
    public final void showInputDialog() {
        // A new dialog is built on each call, and the field is overwritten with it.
        inputDialog = new CenterItemDialog(getActivity(), R.layout.dialog_input_have_cancel, new int[]{R.id.cancel, R.id.confirm});
        inputDialog.show();
        EditText etAmount = inputDialog.findViewById(R.id.et_amount);
        // The amount field is captured once here and read again on each button click.
        inputDialog.setOnCenterItemClickListener((dialog, clickView) -> onInputDialogClick(etAmount, dialog, clickView));
        inputDialog.setCanceledOnTouchOutside(false);
        TextView title = inputDialog.findViewById(R.id.tv_dialogTitle);
        title.setText(getString(R.string.input_one_key_amount));
    }

    /**
     * 显示红包弹窗
     */
    public final void showRedPacketDialog(UnfinishedRedPacketBean.DataBean.ListBean item, int position, int type) {
        // Kept so onGrabRedPacket can request records for this packet after a single grab.
        selectedBean = item;
        redPacketDialog = new SizedCenterDialog(getActivity(), R.layout.dialog_red_packet,
                new int[]{R.id.iv_open, R.id.tv_luck}, 268, 480);
        // The position is captured here and only copied into the field when the open button is
        // tapped.
        redPacketDialog.setOnCenterItemClickListener((dialog, clickView) -> onRedPacketDialogClick(position, item, dialog, clickView));
        redPacketDialog.show();
        ImageView iv_avatar = redPacketDialog.findViewById(R.id.iv_avatar);
        TextView tv_name = redPacketDialog.findViewById(R.id.tv_name);
        TextView tv_remark = redPacketDialog.findViewById(R.id.tv_remark);
        TextView tv_luck = redPacketDialog.findViewById(R.id.tv_luck);
        openImage = redPacketDialog.findViewById(R.id.iv_open);
        if (type == 1) {
            tv_luck.setVisibility(View.VISIBLE);
        } else {
            tv_luck.setVisibility(View.GONE);
        }

        /*赋值*/
        ImageLoader.setCircleHeadImg(item.getAvatarUrl(), iv_avatar);
        tv_name.setText(getString(R.string.someones_red_packet, item.getNickName()));
        // Shows a default remark text when the packet has none.
        tv_remark.setText(CommonUtils.isEmpty(item.getRemark()) ? getString(R.string.input_red_packet_remark) : item.getRemark());
    }

    /**
     * 一键抢红包输入金额弹窗点击事件
     */
    private void onInputDialogClick(EditText etAmount, CenterItemDialog dialog, View view) {
        if (view.getId() == R.id.cancel) {
            /*点击取消等待红包*/
            dismissInputDialog();
        } else if (view.getId() == R.id.confirm) {
            /*点击确定，判断输入金额是否为空*/
            if (CommonUtils.isEmpty(etAmount.getText().toString())) {
                showToast(getString(R.string.input_amount));
            } else {
                // Stops before the progress dialog appears when the list is empty.
                if (dataList.size() <= 0) {
                    showToast("当前无可领取红包");
                    return;
                }
                showProgress(false, "领取中..."); //提示正在领取
                List<UnfinishedRedPacketBean.DataBean.ListBean> item = new ArrayList<>();
                // Both branches build the same list; streams are used only from API 24. Amounts
                // are compared as doubles, so an entry of "10" matches packets of "10" and
                // "10.00".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 获取和输入框相同金额的红包列表
                    item.addAll(dataList.stream().
                            filter(a -> CommonUtils.toDouble(a.getAmount())
                                    == CommonUtils.toDouble(etAmount.getText().toString()))
                            .collect(Collectors.toList()));
                } else {
                    // 低于android n不支持筛选 获取和输入框相同金额的红包列表
                    for (UnfinishedRedPacketBean.DataBean.ListBean bean : dataList) {
                        if (CommonUtils.toDouble(bean.getAmount())
                                == CommonUtils.toDouble(etAmount.getText().toString())) {
                            item.add(bean);
                        }
                    }
                }
                // When no packet matches, the progress dialog is hidden and the input dialog is
                // still closed below.
                if (item.size() == 0) {
                    dismissProgress();
                    showToast("当前无可领取红包");
                } else {
                    if (canGrab) {
                        canGrab = false;
                        grabType = 3;
                        // Starts the chain at index 0 of the filtered list;
                        // onGrabRedPacketCompleted moves on to the later indices.
                        presenter.grabRedPacket(UserPreferences.getAlias(), UserPreferences.getToken(), "",
                                item.get(0).getSerialNumber(), grabType, 0, 0, friendAlias, item, item.get(0), 0);
                    }
                }
                // Runs whether or not a grab started, so the dialog always closes after a confirm
                // with an amount.
                dismissInputDialog();
            }
        }
    }

    /**
     * 点击推出等待红包弹窗
     */
    private void onRedPacketDialogClick(int position, UnfinishedRedPacketBean.DataBean.ListBean item,
                                        SizedCenterDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                /*点击开箱*/
                if (openAnimation == null)
                    openAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.red_packet_open_ben_rotate);
                // Clearing first restarts the rotation when the button is tapped again.
                openImage.clearAnimation();
                openImage.startAnimation(openAnimation);
                grabType = 1;
                this.position = position;
                // A single grab passes no list and index 0; these values only matter for the
                // one-key chain.
                presenter.grabRedPacket(UserPreferences.getAlias(), UserPreferences.getToken(), "",
                        item.getSerialNumber(), grabType, 0, 0, friendAlias, null, null, 0);
                break;
            case R.id.tv_luck:
                /*点击手气最佳*/
                grabType = 2;
                presenter.grabRedPacket(UserPreferences.getAlias(), UserPreferences.getToken(), "",
                        item.getSerialNumber(), grabType, 0, 0, friendAlias, null, null, 0);
                break;

        }
    }

    /**
     * 销毁抢红包输入金额弹窗
     */
    public final void dismissInputDialog() {
        // The field is set to null after dismissing, so a repeated call is harmless and the next
        // show builds a fresh dialog.
        if (inputDialog != null) {
            if (inputDialog.isShowing()) inputDialog.dismiss();
            inputDialog = null;
        }
    }

    /**
     * 销毁抢红包弹窗
     */
    public final void dismissRedPacketDialog() {
        if (redPacketDialog != null) {
            if (redPacketDialog.isShowing()) redPacketDialog.dismiss();
            redPacketDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeNameEventMessage message) {
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in createView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
