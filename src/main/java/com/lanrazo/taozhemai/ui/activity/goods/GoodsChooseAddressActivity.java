/*
 * Shows the addresses stored for the user identified by the saved alias and token, and lets the
 * user make one the default, edit, delete, add or pick one. Requests go through an
 * AddressPresenterImpl built in initPresenter, and its callback object updates dataList and the
 * adapter. Adding and editing happen in AddAddressActivity, and the list reloads when an
 * AddressEventMessage of type 1 arrives on the main thread. Picking an address posts a type 2
 * message with its details and closes the screen. The activity registers with EventBus in
 * initContentView and unregisters in onDestroy.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.AddressEventMessage;
import com.lanrazo.taozhemai.model.goods.AddressListBean;

import base.BaseActivity;
import session.UserPreferences;
import presenter.AddressPresenterImpl;
import recycler.ViewHolder;
import app.view.AddressListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsChooseAddressActivity extends BaseActivity {

    public AddressPresenterImpl presenter;
    public BaseRecyclerAdapter<AddressListBean.DataBean> adapter;

    public List<AddressListBean.DataBean> dataList;
    /**
     * Set while binding rows to a row marked default; if several rows are marked default, the last
     * one bound wins, and rows not yet bound are not considered.
     */
    public AddressListBean.DataBean selectedAddress;
    private AddressListBean.DataBean deletingAddress;
    public Intent editIntent;

    /**
     * Type 1 messages trigger a fresh address-list request; other types are ignored here,
     * including the type 2 this screen posts when an address is chosen. The presenter check skips
     * events that arrive before initPresenter has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(AddressEventMessage messageEvent) {
        if (messageEvent.getType() == 1 && presenter != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("alias", UserPreferences.getAlias());
            params.put("token", UserPreferences.getToken());
            presenter.getAddressList(params);
        }
    }

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    @OnClick({R.id.ll_back, R.id.btn_AddNewAddress})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_AddNewAddress:
                editIntent = new Intent(this, AddAddressActivity.class);
                // Type 1 is sent for adding a new address; editAddress sends 2 together with the
                // row's values.
                editIntent.putExtra("type", 1);
                startActivity(editIntent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initContentView; without it EventBus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        // dataList is created once and afterwards only cleared and refilled, because the adapter
        // holds this same list object.
        if (dataList == null) dataList = new ArrayList<>();

        Map<String, Object> params = new HashMap<>();
        params.put("alias", UserPreferences.getAlias());
        params.put("token", UserPreferences.getToken());
        // Needs presenter from initPresenter; the reply arrives later in onGetAddressList.
        presenter.getAddressList(params);

        // One span with orientation 1 (vertical) gives a plain single-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        // Attaches the adapter over the still-empty list now, so the later reply only has to
        // notify it.
        refreshAddressList();
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.address));
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_goods_choose_address);
    }

    @Override
    public void initPresenter() {
        // Only the address callbacks do work; the progress, toast, title, network and error hooks
        // are empty, so anything routed to onError shows nothing.
        AddressListView view = new AddressListView() {
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void toast(String message) {

            }

            @Override
            public void onDefaultAddress(TempResponse response) {
                // Code 0 means success; the whole list is re-requested so every row's default flag
                // is redrawn from the server.
                if (response.getCode() == 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("alias", UserPreferences.getAlias());
                    params.put("token", UserPreferences.getToken());
                    presenter.getAddressList(params);
                }
                // The server's message is shown on success and failure alike.
                showMessage(response.getMsg());
            }

            @Override
            public void onDeleteAddress(TempResponse response) {
                if (response.getCode() == 0) {
                    // Removes the entry whose delete was requested in removeAddress.
                    adapter.remove(deletingAddress);
                }
                showMessage(response.getMsg());
            }

            @Override
            public void onGetAddressList(AddressListBean response) {
                // On failure the old rows stay on screen and only the message is shown.
                if (response.getCode() == 0) {
                    // Changes the list in place rather than replacing it, since the adapter keeps
                    // the reference passed at creation.
                    dataList.clear();
                    dataList.addAll(response.getData());
                    refreshAddressList();
                } else {
                    showMessage(response.getMsg());
                }
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onError(TempErrorCode code, String message) {

            }
        };
        presenter = new AddressPresenterImpl(view);
    }


    public final void refreshAddressList() {
        // The first call builds the adapter and attaches it; later calls only redraw, which relies
        // on dataList having been changed in place.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<AddressListBean.DataBean>(this, R.layout.item_goods_choose_address, dataList) {
                @Override
                public void bindItemValues(ViewHolder holder, AddressListBean.DataBean data) {
                    holder.setText(R.id.tv_name, data.getName());
                    holder.setText(R.id.tv_phone, data.getPhone());
                    holder.setText(R.id.tv_address, CommonUtils.append(data.getAddress(), data.getAddrInfo()));

                    CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_default);
                    // The default row's box is ticked and disabled so it cannot be unticked; other
                    // rows stay clickable, and tapping one asks the server to make that row the
                    // default.
                    checkBox.setChecked(data.getIs_default() == 1);
                    if (checkBox.isChecked()) {
                        checkBox.setEnabled(false);
                        checkBox.setClickable(false);
                    } else {
                        checkBox.setEnabled(true);
                        checkBox.setClickable(true);
                    }
                    holder.setChecked(R.id.cb_default, data.getIs_default() == 1);
                    if (data.getIs_default() == 1) {
                        selectedAddress = data;
                    }
                    // Each listener captures this row's bean, so the handler acts on the row that
                    // was tapped.
                    holder.setOnClickListener(R.id.cb_default, view -> setDefault(data, view));
                    holder.setOnClickListener(R.id.btn_edit, view -> editAddress(data, view));
                    holder.setOnClickListener(R.id.btn_delete, view -> removeAddress(data, view));
                    holder.setOnClickListener(R.id.btn_use, view -> chooseAddress(data, view));
                }
            };
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setDefault(AddressListBean.DataBean addressBean, View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("alias", UserPreferences.getAlias());
        params.put("token", UserPreferences.getToken());
        params.put("id", addressBean.getId());
        // defaultStatus is always 1, so this only ever sets a default; the checkbox state is
        // redrawn when the list reloads after the reply.
        params.put("defaultStatus", 1);
        presenter.defaultAddress(params);
    }

    private void editAddress(AddressListBean.DataBean addressBean, View view) {
        editIntent = new Intent(this, AddAddressActivity.class);
        // Type 2 plus the row's id and current values are passed as extras for the edit screen.
        editIntent.putExtra("type", 2);
        editIntent.putExtra("id", addressBean.getId());
        editIntent.putExtra("name", addressBean.getName());
        editIntent.putExtra("phone", addressBean.getPhone());
        editIntent.putExtra("address", addressBean.getAddress());
        editIntent.putExtra("detail_address", addressBean.getAddrInfo());
        editIntent.putExtra("is_default", addressBean.getIs_default());
        startActivity(editIntent);
    }

    private void removeAddress(AddressListBean.DataBean addressBean, View view) {
        // remembered so the list drops this item once the server confirms the delete
        deletingAddress = addressBean;
        Map<String, Object> params = new HashMap<>();
        params.put("alias", UserPreferences.getAlias());
        params.put("token", UserPreferences.getToken());
        params.put("id", addressBean.getId());
        // The reply lands in onDeleteAddress.
        presenter.deleteAddress(params);
    }

    private void chooseAddress(AddressListBean.DataBean addressBean, View view) {
        AddressEventMessage chooseMessage = new AddressEventMessage();
        // Type 2 marks a chosen address, so this activity's own OnEvent ignores it; the address
        // string joins region and detail with CommonUtils.append, as each row displays it.
        chooseMessage.setType(2);
        chooseMessage.setId(addressBean.getId());
        chooseMessage.setName(addressBean.getName());
        chooseMessage.setPhone(addressBean.getPhone());
        chooseMessage.setAddress(CommonUtils.append(addressBean.getAddress(), addressBean.getAddrInfo()));
        EventBus.getDefault().post(chooseMessage);
        finish();
    }
}
