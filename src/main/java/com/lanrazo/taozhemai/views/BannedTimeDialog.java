/*
 * Shows a bottom sheet with a title, a single-column list of options and cancel/confirm buttons,
 * and reports the chosen option's code on confirm. The code field is the shared state: it starts
 * at -1, and a row tap stores that row's code and redraws the list so the matching row is
 * coloured. Confirm passes the current value to the listener before dismissing, so if no row was
 * tapped it reports -1. onCreate must look up rv_list before initAdapter runs, because the adapter
 * is attached to it.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.group.BannedTimeListBean;

import listener.ConfirmListener;
import recycler.OnItemClickListener;
import recycler.ViewHolder;

import java.util.List;

public class BannedTimeDialog extends BottomPopupView implements View.OnClickListener {

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_list_have_cancel;
    }

    private Context mContext;
    private ConfirmListener mListener;
    private List<BannedTimeListBean.DataBean.ListBean> mData;
    private String mTitle;
    private TextView tv_dialogTitle;
    private TextView cancel;
    private TextView confirm;
    private TempRefreshRecyclerView rv_list;

    public BannedTimeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Currently selected option code, -1 until a row is tapped; read by the row binder and by
     * confirm.
     */
    private int code = -1;
    public BannedTimeDialog(@NonNull Context context, String title, List<BannedTimeListBean.DataBean.ListBean> data, ConfirmListener listener) {
        super(context);
        mContext = context;
        mTitle = title;
        mData = data;
        mListener = listener;
    }

    private void initAdapter() {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<BannedTimeListBean.DataBean.ListBean>(mContext, R.layout.item_dialog_profession, mData) {
            @Override
            public void bindItemValues(ViewHolder holder, BannedTimeListBean.DataBean.ListBean item) {
                holder.setText(R.id.tv_content, item.getDesc());
                // Colour is the only selection cue, so every rebind re-evaluates it against code.
                if (item.getCode() == code) {
                    holder.setTextColorRes(R.id.tv_content, R.color.color_select_color);
                } else {
                    holder.setTextColorRes(R.id.tv_content, R.color.color_text_color);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<BannedTimeListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BannedTimeListBean.DataBean.ListBean item, int position) {
                code = item.getCode();
                // A full rebind is needed because the previously highlighted row must be reset to
                // the normal colour too.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BannedTimeListBean.DataBean.ListBean item, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        rv_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The listener is called before dismiss, with whatever code is held at that
                // moment.
                mListener.onConfirmClick(code);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tv_dialogTitle = findViewById(R.id.tv_dialogTitle);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);
        rv_list = findViewById(R.id.rv_list);
        tv_dialogTitle.setText(mTitle);
        rv_list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Runs last so rv_list is already found and has its layout manager.
        initAdapter();
    }
}
