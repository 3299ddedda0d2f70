/*
 * Bottom popup that lists payment methods in a single vertical column and reports the one the user
 * taps. The layout comes from getImplLayoutId, onCreate wires the back arrow and the list, and
 * initAdapter hands the current choice's pay code to the adapter. Choosing an item calls the
 * listener's choice callback and then dismisses, and the dismiss override also tells the listener,
 * so a tap produces both callbacks in that order.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.wallet.ui.BankListAdapter;

import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.BankListBean;

import listener.PayTypeListener;
import recycler.OnItemClickListener;

import java.util.List;

public class PayTypeDialogView extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private PayTypeListener listener;
    private ImageView ivBack;
    private TempRefreshRecyclerView rvBank;
    private List<BankListBean.DataBean.ListBean> mData;
    private BankListBean.DataBean.ListBean mChooseData;

    public PayTypeDialogView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only this constructor sets the listener, the items and the current choice that onCreate,
     * initAdapter and dismiss read, so the dialog must be built this way before it is shown.
     */
    public PayTypeDialogView(@NonNull Context context, PayTypeListener listener, List<BankListBean.DataBean.ListBean> mData, BankListBean.DataBean.ListBean mChooseData) {
        super(context);
        mContext = context;
        this.listener = listener;
        this.mData = mData;
        this.mChooseData = mChooseData;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.choose_bank_card_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ivBack = findViewById(R.id.iv_back);
        rvBank = findViewById(R.id.rv_PayType);
        ivBack.setOnClickListener(this);
        // One span in the vertical direction makes the staggered grid behave as a plain
        // single-column list.
        rvBank.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initAdapter();
    }

    private void initAdapter() {
        // The current choice's pay code goes to BankListAdapter together with the row layout and
        // the data, so the adapter can render rows against that selection.
        BaseRecyclerAdapter<BankListBean.DataBean.ListBean> adapter = new BankListAdapter(mContext, R.layout.item_pay_type, mData, mChooseData.getPayCode());
        adapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View clickView, BankListBean.DataBean.ListBean data, int position) {
                // The chosen bean reaches the listener before dismiss runs, so onChooseTypeClick
                // always arrives ahead of onDismissDialog.
                listener.onChooseTypeClick(data);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View clickView, BankListBean.DataBean.ListBean data, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvBank.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        // Both the back arrow and an item tap close through this override, so the listener hears
        // onDismissDialog after the popup's own dismiss has run.
        super.dismiss();
        listener.onDismissDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            dismiss();
        }
    }
}
