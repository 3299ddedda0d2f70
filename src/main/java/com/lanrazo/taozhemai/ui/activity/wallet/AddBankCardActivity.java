/*
 * Binds a new bank card in two server steps: requesting an SMS code, then confirming it.
 * initLayout registers with EventBus and sets the layout. initView fills in the stored name and ID
 * number, hides the phone and code rows and asks for the supported banks, so it needs
 * initPresenter to have run first. Once the card number reaches 14 digits, onTextChanged swaps the
 * bank strip for the phone and code rows. A successful send-code response stores cardToken, and
 * confirm sends that token with the code. A successful bind posts a type 1 BankEventMessage and
 * opens the result screen.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import chat.ButtonStateWatcher;

import app.view.BindBankCardView;

import presenter.BankCardPresenter;

import session.UserPreferences;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.BankEventMessage;
import com.lanrazo.taozhemai.model.wallet.AddBankSendCodeBean;
import com.lanrazo.taozhemai.model.wallet.SupportBankBean;
import com.lanrazo.taozhemai.views.WHawkTimerBtn;

import org.greenrobot.eventbus.EventBus;

import recycler.ViewHolder;

import base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：添加银行卡
 */
public class AddBankCardActivity extends BaseActivity implements TextWatcher{

    @BindView(R.id.et_cardholder) public EditText etCardholder;
    @BindView(R.id.et_idCard) public EditText etIdCard;
    @BindView(R.id.et_cardNo) public EditText etCardNo;//卡号
    @BindView(R.id.ll_phone) public LinearLayout llPhone;
    @BindView(R.id.et_phone) public EditText etPhone;//手机号
    @BindView(R.id.cl_code) public ConstraintLayout clCode;
    @BindView(R.id.et_code) public EditText etCode;
    @BindView(R.id.btn_sendCode) public WHawkTimerBtn btnSendCode;
    @BindView(R.id.cl_supportBank) public ConstraintLayout clSupportBank;
    @BindView(R.id.rv_bankList) public TempRefreshRecyclerView rvBankList;
    @BindView(R.id.btn_confirm) public Button btnConfirm;

    /**
     * Created once by updateBankAdapter over supportBankList, so it only sees new data if that
     * same list object is changed in place.
     */
    public BaseRecyclerAdapter<SupportBankBean.DataBean.ListBean> bankAdapter;
    /**
     * Holds the supported banks from the server; it is refilled in place, never replaced, because
     * the adapter and the support-bank screen both read this instance.
     */
    public List<SupportBankBean.DataBean.ListBean> supportBankList;

    @Override
    public void initView() {
        // Built as an ArrayList, which is Serializable; the cast in the cl_supportBank click case
        // depends on that.
        if(supportBankList == null){
            supportBankList = new ArrayList<>();
        }
        llPhone.setVisibility(View.GONE);
        clCode.setVisibility(View.GONE);
        clSupportBank.setVisibility(View.VISIBLE);
        // The confirm watcher covers all five inputs, including the phone and code fields that
        // start hidden.
        confirmBinder = new ButtonStateWatcher(btnConfirm);
        confirmBinder.addViews(etCardholder, etIdCard, etCardNo, etPhone, etCode);
        sendCodeBinder = new ButtonStateWatcher(btnSendCode);
        sendCodeBinder.addViews(etPhone);
        // Name and ID are filled in from stored user data; both stay editable.
        etCardholder.setText(UserPreferences.getRealName());
        etIdCard.setText(UserPreferences.getIdCard());

        // Only the card number field reports to this activity's TextWatcher methods, so
        // onTextChanged always sees card number text.
        etCardNo.addTextChangedListener(this);



        // A staggered grid with one span and horizontal orientation gives a single sideways row of
        // bank logos.
        rvBankList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        updateBankAdapter();
        // The result comes back through onGetSupportBank, which fills supportBankList and calls
        // updateBankAdapter.
        presenter.getSupportBank();
    }

    /**
     * The first call creates the adapter and attaches it; later calls only notifyDataSetChanged,
     * which works because supportBankList is changed in place.
     */
    public final void updateBankAdapter() {
        if (bankAdapter == null) {
            bankAdapter = new BaseRecyclerAdapter<SupportBankBean.DataBean.ListBean>(this, R.layout.item_support_bank, supportBankList) {

                @Override
                public void bindItemValues(ViewHolder holder, SupportBankBean.DataBean.ListBean listBean) {
                    // Each item shows only the bank's logo image in iv_pic.
                    ImageLoader.setImg(listBean.getBankUrlImg(), (ImageView) holder.getView(R.id.iv_pic));

                }
            };

            rvBankList.setAdapter(bankAdapter);
        } else {
            bankAdapter.notifyDataSetChanged();
        }
    }


    /**
     * These click handlers are attached through AddBankCardActivity_ViewBinding, which forwards
     * each debounced click here.
     */
    @OnClick({R.id.ll_back, R.id.btn_sendCode,R.id.btn_confirm, R.id.cl_supportBank})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            // Checks run in order (name, ID number, phone present, phone format), and the first
            // failure shows its toast and stops.
            case R.id.btn_sendCode://发送验证码
                if(CommonUtils.isEmpty(etCardholder.getText().toString())){
                    showToast(getString(R.string.input_card_name));
                     return;
                }

                if(CommonUtils.isEmpty(etIdCard.getText().toString())){
                    showToast(getString(R.string.input_id_card));
                    return;
                }

                // Phone text is trimmed before both checks and before sending, so surrounding
                // spaces do not matter here.
                if(CommonUtils.isEmpty(etPhone.getText().toString().trim())){
                    showToast(getString(R.string.input_phone));
                    return;
                }

                if(!CommonUtils.isPhone(etPhone.getText().toString().trim())){
                    showToast(getString(R.string.input_correct_phone));
                    return;
                }

                // Arguments go in the order phone, card number, cardholder, ID number, each
                // trimmed; the reply arrives in onBindBankCardSendCode.
                presenter.bindBankCardSendCode(etPhone.getText().toString().trim(), etCardNo.getText().toString().trim(), etCardholder.getText().toString().trim(), etIdCard.getText().toString().trim());
                break;


            case R.id.cl_supportBank:
                // The whole supported-bank list goes to SupportBankActivity under the "data" key.
                resultIntent = new Intent(this, SupportBankActivity.class);
                resultIntent.putExtra("data", (Serializable) supportBankList);
                startActivity(resultIntent);
                break;


            // Confirm checks that the card number is present, the phone format on untrimmed text,
            // and that a trimmed code is present.
            case R.id.btn_confirm:
                if(CommonUtils.isEmpty(etCardNo.getText().toString())){
                    showToast(getString(R.string.input_card_no));
                  return;
                }

                if(!CommonUtils.isPhone(etPhone.getText().toString())){
                    showToast(getString(R.string.input_correct_phone));
                    return;
                }

                if(CommonUtils.isEmpty(etCode.getText().toString().trim())){
                    showToast(getString(R.string.input_code));
                    return;
                }

                // cardToken is null until a send-code reply with code 0 has arrived; the reply
                // comes back in onConfirmBindBank.
                presenter.confirmBindBank(cardToken, etCode.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // Registration happens before the layout is set and is undone in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_add_bank_card);
    }

    public ButtonStateWatcher confirmBinder;
    public ButtonStateWatcher sendCodeBinder;

    @Override
    public void onDestroy() {
        // Each watcher is released and its field cleared before unregistering from EventBus and
        // calling super.
        if (confirmBinder != null) {
            confirmBinder.removeViews();
            confirmBinder = null;
        }
        if (sendCodeBinder != null) {
            sendCodeBinder.removeViews();
            sendCodeBinder = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public BankCardPresenter presenter;
    /**
     * Set by a successful send-code reply and read by the confirm click; onBindBankGetCodeAgain
     * leaves it unchanged.
     */
    public String cardToken;
    /**
     * Shared by the support-bank navigation and both result-screen paths; each use builds a new
     * Intent.
     */
    public Intent resultIntent;
    @Override
    public void initPresenter() {
        // Only the four bank callbacks act. The general view hooks do nothing, and checkNetWork
        // returns null.
        BindBankCardView callback = new BindBankCardView() {
            @Override
            public void onBindBankCardSendCode(AddBankSendCodeBean addBankSendCodeBean) {
                // A code of 0 means success: the button countdown starts, the token is stored and
                // a success toast shows. Otherwise the server message is shown.
                if(addBankSendCodeBean.getCode() == 0){
                    btnSendCode.startDown();
                    cardToken = addBankSendCodeBean.getData().getCardToken();
                    showToast(getString(R.string.send_code_success));
                }else{
                    showToast(addBankSendCodeBean.getMsg());
                }
            }

            @Override
            public void onConfirmBindBank(TempResponse tempResponse) {
                if(tempResponse.getCode() == 0){
                    // A type 1 event makes BankCardListActivity reload its card list; this
                    // activity's own onEvent gets it too but does nothing.
                    BankEventMessage bankEventMessage = new BankEventMessage();
                    bankEventMessage.setType(1);
                    EventBus.getDefault().post(bankEventMessage);

                    resultIntent = new Intent(AddBankCardActivity.this, BankResultActivity.class);
                    // Status 1 with the success text marks a bind that worked; the failure branch
                    // sends status 2 with the server message.
                    resultIntent.putExtra("status", 1);
                    resultIntent.putExtra("content", getString(R.string.bind_success));
                    startActivity(resultIntent);
                    // Only a successful bind closes this screen; on failure it stays open under
                    // the result screen so the user can try again with the same token.
                    finish();
                }else{
                    resultIntent = new Intent(AddBankCardActivity.this, BankResultActivity.class);
                    resultIntent.putExtra("status", 2);
                    resultIntent.putExtra("content", tempResponse.getMsg());
                    startActivity(resultIntent);
                }
            }

            @Override
            public void onGetSupportBank(SupportBankBean supportBankBean) {
                if(supportBankBean.getCode() == 0){
                    // A non-zero code is ignored with no message, leaving the current list as it
                    // was.
                    supportBankList.clear();
                    supportBankList.addAll(supportBankBean.getData().getList());
                    updateBankAdapter();
                }
            }

            @Override
            public void onBindBankGetCodeAgain(TempResponse payPassWordResultBean) {
                // Restarts the countdown like a first send, but keeps the cardToken already
                // stored.
                if(payPassWordResultBean.getCode() == 0){
                    btnSendCode.startDown();
                    showToast(getString(R.string.send_code_success));
                }else{
                    showToast(payPassWordResultBean.getMsg());
                }
            }

            @Override
            public void toast(String message) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void onError(TempErrorCode code, String srcMessage) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void showConnectionError() {

            }

        };

        // Must run before initView, which calls presenter.getSupportBank directly.
        presenter = new BankCardPresenter(callback);
    }

    @Override
    public void updateViewState() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
         // Empty text counts as a short number, so clearing the field returns to the starting rows.
         if(s != null){
             // Spaces are removed before counting, so "1234 5678 9012 34" counts as 14 digits and
             // shows the phone and code rows.
             if( s.toString().trim().replaceAll(" ", "").length() < 14){
                 llPhone.setVisibility(View.GONE);
                 clCode.setVisibility(View.GONE);
                 clSupportBank.setVisibility(View.VISIBLE);
             }else{
                 clSupportBank.setVisibility(View.GONE);
                 // The rows are only set visible when hidden, so typing more digits does not
                 // change them again; phone and code always appear together.
                 if(llPhone.getVisibility() == View.GONE){
                     llPhone.setVisibility(View.VISIBLE);
                     clCode.setVisibility(View.VISIBLE);
                 }
             }
         }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BankEventMessage bankEventMessage){

    }
}
