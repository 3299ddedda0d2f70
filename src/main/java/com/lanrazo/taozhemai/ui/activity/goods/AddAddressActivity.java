/*
 * Screen that creates a new shipping address or edits an existing one, choosing the mode from the
 * integer "type" extra: 1 adds, and 2 edits and prefills the form from further intent extras. The
 * region text comes from an AddressPicker through onChooseAddress, and a ButtonStateWatcher is
 * built around the save button with the four text inputs. Saving checks the inputs in order,
 * builds a parameter map with the session alias and token, and hands it to AddressPresenter. A
 * response with code 0 posts an AddressEventMessage of type 1 and closes the screen, and the
 * activity stays registered with EventBus until onDestroy.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import app.view.AddressEditView;

import butterknife.BindView;
import butterknife.OnClick;

import chat.ButtonStateWatcher;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.AddressEventMessage;
import com.lanrazo.taozhemai.views.AddressPicker;

import org.greenrobot.eventbus.EventBus;

import base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.AddressPresenter;

import session.UserPreferences;

import utils.CommonUtils;

public class AddAddressActivity extends BaseActivity implements AddressPicker.OnChooseAddressListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_customer)
    public EditText etCustomer;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.et_detailAddress)
    public EditText etDetailAddress;
    @BindView(R.id.switch_default)
    public Switch switchDefault;
    @BindView(R.id.btn_saveAddress)
    public Button btnSaveAddress;

    /**
     * addressType is the mode read from the "type" extra, 0 when the extra is absent; the other
     * ints and strings hold the edit-mode extras and are filled only when the mode is 2.
     */
    public int addressType, addressId, isDefaultFlag;
    public String contactName, contactPhone, regionAddress, detailAddressText;
    public ButtonStateWatcher viewStateHelper;
    public AddressPicker addressPicker;

    public AddressPresenter presenter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_add_address);
        // Fields set here are read by initTitle to prefill the form, so this method has to run
        // before it.
        addressType = this.getIntent().getIntExtra("type", 0);
        /** 获取内容 */
        if (addressType == 2) {
            addressId = this.getIntent().getIntExtra("id", 0);
            contactName = this.getIntent().getStringExtra("name");
            contactPhone = this.getIntent().getStringExtra("phone");
            regionAddress = this.getIntent().getStringExtra("address");
            detailAddressText = this.getIntent().getStringExtra("detail_address");
            isDefaultFlag = this.getIntent().getIntExtra("is_default", 0);
        }
    }

    @Override
    public void initTitle() {
        /** 标题设置 */
        if (addressType == 1) {
            tv_title.setText(getString(R.string.add_new_address));
        } else if (addressType == 2) {
            tv_title.setText(getString(R.string.edit_address));
            etCustomer.setText(contactName);
            etPhone.setText(contactPhone);
            tvAddress.setText(regionAddress);
            etDetailAddress.setText(detailAddressText);
            // Only the exact value 1 turns the switch on; 0, which is the default when the extra
            // is missing, or any other value leaves it off.
            switchDefault.setChecked((isDefaultFlag == 1));
        }
    }

    @Override
    public void initPresenter() {
        // Only the two result callbacks act; the progress, error and connection hooks are left
        // empty and checkNetWork answers null.
        AddressEditView aView = new AddressEditView() {
            @Override
            public void setTitle(String title) {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode error, String msg) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void onAddAddress(TempResponse response) {
                // The server message is shown whatever the code; only code 0 counts as success,
                // notifies AddressEventMessage subscribers with type 1 and finishes the screen.
                toastAddResult(AddAddressActivity.this, response.getMsg());
                if (response.getCode() == 0) {
                    AddressEventMessage msg = new AddressEventMessage();
                    msg.setType(1);
                    EventBus.getDefault().post(msg);
                    finish();
                }
            }

            @Override
            public void onEditAddress(TempResponse response) {
                toastEditResult(AddAddressActivity.this, response.getMsg());
                if (response.getCode() == 0) {
                    AddressEventMessage msg = new AddressEventMessage();
                    msg.setType(1);
                    EventBus.getDefault().post(msg);
                    finish();
                }
            }

            @Override
            public void showConnectionError() {

            }
        };
        presenter = new AddressPresenter(aView);
    }

    @Override
    public void initViews() {
        // The watcher gets the save button and the four inputs; its views are released again in
        // onDestroy.
        viewStateHelper = new ButtonStateWatcher(btnSaveAddress);
        viewStateHelper.addViews(etCustomer, etPhone, tvAddress, etDetailAddress);
        addressPicker = new AddressPicker(this, this);
    }

    @OnClick({R.id.ll_back, R.id.tv_address, R.id.btn_saveAddress})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_address:
                // initViews normally creates the picker; it is rebuilt here if the field has been
                // cleared.
                if (addressPicker == null) {
                    addressPicker = new AddressPicker(this, this);
                }
                // The soft keyboard is hidden first so it does not sit over the picker.
                hideInputWindow(this);
                addressPicker.showAddressPicker();
                break;
            case R.id.btn_saveAddress:
                // Checks run in a fixed order on trimmed text, and the first failure shows its
                // toast and returns, so no request is sent; an empty phone and a phone that fails
                // CommonUtils.isPhone show the same prompt.
                if (CommonUtils.isEmpty(etCustomer.getText().toString().trim())) {
                    showToast(getString(R.string.input_customer_name_remind));
                    return;
                }
                if (CommonUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_phone));
                    return;
                }
                if (!CommonUtils.isPhone(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_phone));
                    return;
                }
                if (CommonUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    showToast(getString(R.string.input_correct_phone));
                    return;
                }
                if (CommonUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
                    showToast(getString(R.string.input_detail_address));
                    return;
                }
                //获取数据
                Map<String, Object> formData = new HashMap<>();
                formData.put("alias", UserPreferences.getAlias());
                formData.put("token", UserPreferences.getToken());
                formData.put("name", etCustomer.getText().toString().trim());
                formData.put("phone", etPhone.getText().toString().trim());
                formData.put("address", tvAddress.getText().toString().trim());
                formData.put("addrInfo", etDetailAddress.getText().toString().trim());
                formData.put("is_default", (switchDefault.isChecked()) ? 1 : 0);
                // A mode other than 1 or 2 passes validation but calls neither presenter method.
                if (addressType == 1) {
                    presenter.addNewAddress(formData);
                } else if (addressType == 2) {
                    formData.put("id", addressId);
                    presenter.editAddress(formData);
                }
                break;
        }
    }

    @Override
    public void onChooseAddress(String text, int provinceIndex, int cityIndex, int areaIndex) {
        tvAddress.setText(text);
    }

    /**
     * Static helpers used by the anonymous view callbacks; each just shows the given text as a
     * toast on the given activity.
     */
    public static void toastEditResult(AddAddressActivity addActivity, String result) {
        addActivity.showToast(result);
    }

    public static void toastAddResult(AddAddressActivity addActivity, String result) {
        addActivity.showToast(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(AddressEventMessage s) {

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps EventBus from holding the finished activity;
        // the null check covers the case where initViews never built the watcher.
        EventBus.getDefault().unregister(this);
        if (viewStateHelper != null) {
            viewStateHelper.removeViews();
            viewStateHelper = null;
        }
        super.onDestroy();
    }
}
