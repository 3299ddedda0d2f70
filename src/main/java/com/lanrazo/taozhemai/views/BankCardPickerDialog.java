/*
 * Shows a bottom sheet listing payment methods, one row per entry, with a title and a close icon.
 * onCreate binds each entry to a row. Entries with pay code 2 get a built-in icon and just the
 * bank name. All other entries get a remote icon and the name followed by the card number in
 * brackets. The row whose card token equals that of the preselected entry is coloured and marked
 * with a check icon. Tapping a row hands that entry to the listener; the sheet stays open and the
 * preselection is not changed here.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.BankListBean;

import listener.BankPickListener;
import recycler.OnItemClickListener;
import recycler.ViewHolder;

import java.util.List;

public class BankCardPickerDialog extends BottomPopupView implements View.OnClickListener {

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bank_type_picker;
    }

    private Context mContext;
    private BankPickListener mListener;
    private List<BankListBean.DataBean.ListBean> mData;
    private String mTitle;
    private BankListBean.DataBean.ListBean mChooseData;

    /**
     * Sets only the context; title, list, preselected entry and listener stay null.
     */
    public BankCardPickerDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BankCardPickerDialog(@NonNull Context context, String title, List<BankListBean.DataBean.ListBean> data, BankListBean.DataBean.ListBean chooseData, BankPickListener listener) {
        super(context);
        mContext = context;
        mTitle = title;
        mData = data;
        this.mChooseData = chooseData;
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        TextView tv_title = findViewById(R.id.tv_dialogTitle);
        TempRefreshRecyclerView rv_payType = findViewById(R.id.rv_payType);
        iv_cancel.setOnClickListener(this);
        tv_title.setText(mTitle);
        // A staggered grid with one vertical span lays the rows out as a single column.
        rv_payType.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        BaseRecyclerAdapter<BankListBean.DataBean.ListBean> adapter = new BaseRecyclerAdapter<BankListBean.DataBean.ListBean>(mContext, R.layout.item_bank_card_picker, mData) {
            @Override
            public void bindItemValues(ViewHolder holder, BankListBean.DataBean.ListBean item) {
                if (item.getPayCode() == 2) {//支付宝
                    ImageLoader.setCircleImg(R.drawable.ic_ali_pay, (ImageView) holder.getView(R.id.iv_payType));
                    holder.setText(R.id.tv_payType, item.getBankName());
                } else {
                    ImageLoader.setCircleImg(item.getBankUrlImg(), (ImageView) holder.getView(R.id.iv_payType));
                    holder.setText(R.id.tv_payType, CommonUtils.append(item.getBankName(), "(", item.getCardNo(), ")"));
                }
                // Both the colour and the check icon compare card tokens rather than object
                // identity, so a preselected entry taken from another list instance still matches;
                // CommonUtils.equals decides how null tokens compare.
                holder.setTextColorRes(R.id.tv_payType, CommonUtils.equals(mChooseData.getCardToken(), item.getCardToken()) ? R.color.color_select_color : R.color.color_text_color);
                holder.setVisible(R.id.iv_choose, CommonUtils.equals(mChooseData.getCardToken(), item.getCardToken()));
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final BankListBean.DataBean.ListBean item, int position) {
                // The listener receives the tapped entry; closing the sheet and moving the
                // highlight are left to it, since neither happens here.
                mListener.OnItemClickListener(item);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean item, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rv_payType.setAdapter(adapter);
    }
}
