/*
 * Shows the user's bound bank cards and leads to adding or unbinding one. The title bar's right
 * text switches selectMode. In select mode, tapping a card goes through the same checks as the add
 * button: not verified opens VerifiedActivity, no pay password opens PayPasswordActivity,
 * otherwise InputPasswordActivity opens. Add uses type 1, and unbind uses type 2 with the card's
 * token and link_id. The list loads in initView and reloads on a type 1 BankEventMessage.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.eventBus.BankEventMessage;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;

import app.view.BankListView;

import presenter.BankListPresenterImpl;

import session.UserPreferences;

import adapter.BankCardAdapter;

import org.greenrobot.eventbus.EventBus;

import recycler.OnItemClickListener;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：银行卡列表
 */
public class BankCardListActivity extends BaseActivity {

    @BindView(R.id.tv_title) public TextView tv_title;
    @BindView(R.id.tv_chooseRemind) public TextView tvChooseRemind;//提示文字
    @BindView(R.id.tv_right) public TextView tv_right;//解绑
    @BindView(R.id.rv_list) public TempRefreshRecyclerView rvList;
    @BindView(R.id.tv_addCard) public TextView tvAddCard;//添加按钮

    /**
     * Created once over bankList, so refreshes depend on bankList being changed in place.
     */
    public BankCardAdapter bankAdapter;
    public List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Starts false, which matches updateViewState hiding tvChooseRemind.
     */
    public boolean selectMode;//true可选择银行卡状态，false为不可选择状态

    @OnClick({R.id.ll_back, R.id.tv_right, R.id.tv_addCard})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_right://解绑
                // Each tap flips the mode. Select mode shows the prompt and hides the add button;
                // the normal mode reverses both and the text colour.
                selectMode = !selectMode;
                if(selectMode){
                    tv_right.setTextColor(getResources().getColor(R.color.color_select_color));
                    tvChooseRemind.setVisibility(View.VISIBLE);
                    tvAddCard.setVisibility(View.GONE);
                }else{
                    tv_right.setTextColor(getResources().getColor(R.color.color_text_color));
                    tvChooseRemind.setVisibility(View.GONE);
                    tvAddCard.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_addCard:
                // The account must be opened first, then a pay password must exist, before the
                // password screen opens.
                if(!UserPreferences.getIsOpenAccount()){
                    Intent intent = new Intent(this, VerifiedActivity.class);
                    startActivity(intent);
                }else{
                    if(!UserPreferences.getIsHavePayPassword()){
                        startActivity(new Intent(this, PayPasswordActivity.class));
                    }else{
                        resultIntent = new Intent(this, InputPasswordActivity.class);
                        // Type 1 tells InputPasswordActivity the password is for adding a card; no
                        // card data is sent.
                        resultIntent.putExtra("type", 1);
                        startActivity(resultIntent);
                    }
                }
                break;
        }
    }

    @Override
    public void initView() {
        // A new empty list each time; the server result fills it later in onGetBankList.
        bankList = new ArrayList<>();
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        updateBankAdapter();
        presenter.getBankList();
    }

    /**
     * The first call creates and attaches the adapter; later calls notify it. Both paths end with
     * showRecycler.
     */
    public final void updateBankAdapter() {
        if (bankAdapter == null) {
            bankAdapter = new BankCardAdapter(this, R.layout.item_bank_card, bankList);
            bankAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup adapter, View view, BankListBean.DataBean.ListBean data, int position) {
                    // Outside select mode a tap on a card does nothing.
                    if(selectMode){
                        if(!UserPreferences.getIsOpenAccount()){
                            Intent intent = new Intent(BankCardListActivity.this, VerifiedActivity.class);
                            startActivity(intent);
                        }else{
                            if(!UserPreferences.getIsHavePayPassword()){
                                startActivity(new Intent(BankCardListActivity.this, PayPasswordActivity.class));
                            }else{
                                resultIntent = new Intent(BankCardListActivity.this, InputPasswordActivity.class);
                                // Type 2 with the tapped card's token and link_id marks the
                                // password entry as an unbind of that card.
                                resultIntent.putExtra("type", 2);
                                resultIntent.putExtra("token", data.getCardToken());
                                resultIntent.putExtra("link_id", data.getLinkId());
                                startActivity(resultIntent);
                            }
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup adapter, View view, BankListBean.DataBean.ListBean data, int position) {


                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            rvList.setAdapter(bankAdapter);
        } else {
            bankAdapter.notifyDataSetChanged();
        }
        rvList.showRecycler();
    }


    public Intent resultIntent;
    @Override
    public void updateViewState() {
        // Sets the title and the unbind label and hides the prompt, matching the default
        // selectMode of false.
        tv_title.setText(getString(R.string.bank_card));
        tv_right.setText(getString(R.string.unbind_bank_card));
        tv_right.setVisibility(View.VISIBLE);
        tvChooseRemind.setVisibility(View.GONE);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.a_bank_card_list);
    }


    public BankListPresenterImpl presenter;
    @Override
    public void initPresenter() {
        BankListView callback = new BankListView() {
            @Override
            public void onGetBankList(BankListBean bankListBean) {
                // Code 0 replaces the list contents in place; any other code shows the server
                // message and keeps the old list.
                if(bankListBean.getCode() == 0){
                    bankList.clear();
                    bankList.addAll(bankListBean.getData().getList());
                    updateBankAdapter();
                }else{
                    showToast(bankListBean.getMsg());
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

        presenter = new BankListPresenterImpl(callback);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super ends the event subscription that initLayout started.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it starts a reload that ends in adapter updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage bankEventMessage){
        // Type 1 is posted by AddBankCardActivity after a successful bind; other types are
        // ignored, and the null check covers events arriving before initPresenter.
        if(bankEventMessage.getType() == 1){//刷新列表
            if(presenter != null){
                presenter.getBankList();
            }
        }
    }
}
