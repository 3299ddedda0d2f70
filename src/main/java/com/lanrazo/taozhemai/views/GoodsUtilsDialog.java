/*
 * Shows a bottom popup for picking a goods spec and a quantity before buying. The full constructor
 * stores the image URL, prices, spec labels, the first selected index and a listener, and onCreate
 * binds them to the views. Tapping a spec updates the shared selection (mChoosePosition, mUtil),
 * tells the listener, and redraws the two-column list. The plus and minus icons change a count
 * that never goes below 1. Buy-now passes the selected spec and the count to the listener, then
 * closes the popup.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import utils.CommonUtils;
import utils.ImageLoader;

import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lf.tempcore.tempViews.SubsectionTextView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;

import listener.GoodsUtilsListener;
import recycler.OnItemClickListener;
import recycler.SpaceItemDecoration;
import recycler.ViewHolder;

import java.util.List;

public class GoodsUtilsDialog extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private String mGoodsUrl;
    private String mSellPrice;
    private String mPrice;
    /**
     * 数量
     */
    private int mNumber = 1;
    /**
     * Receives each spec tap and the final buy-now call; the click handlers call it without a null
     * check, so it must be set.
     */
    private GoodsUtilsListener mListener;

    /**
     * Spec labels; each string is one grid cell's text and is also the value reported as the
     * chosen spec.
     */
    private List<String> mData;
    /**
     * 当前选中的位置
     */
    private int mChoosePosition;
    /**
     * 当前选择的格式
     */
    private String mUtil;

    private ImageView ivClose;
    private ImageView ivPic;
    private SubsectionTextView tvSellPrice;
    private TextView tvPrice;
    private TempRefreshRecyclerView rvUtils;
    private ImageView ivSubtract;
    private TextView tvNumber;
    private ImageView ivAdd;
    private Button btnBuyNow;

    /**
     * Stores only the context; goods fields, spec list and listener stay null with this
     * constructor.
     */
    public GoodsUtilsDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * @param sellPrice 售价
     * @param price     原价
     * @param listener  点击回调的Listener
     */
    public GoodsUtilsDialog(@NonNull Context context, String goodsUrl, String sellPrice, String price,
                            List<String> data, int position, GoodsUtilsListener listener) {
        super(context);
        this.mContext = context;
        this.mGoodsUrl = goodsUrl;
        this.mSellPrice = sellPrice;
        this.mPrice = price;
        this.mData = data;
        // Index of the spec shown as selected when the list is first drawn.
        this.mChoosePosition = position;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_goods_utils;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        tvSellPrice = (SubsectionTextView) findViewById(R.id.tv_sellPrice);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        rvUtils = (TempRefreshRecyclerView) findViewById(R.id.rv_utils);
        ivSubtract = (ImageView) findViewById(R.id.iv_subtract);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        btnBuyNow = (Button) findViewById(R.id.btn_buyNow);

        ImageLoader.setImg(mGoodsUrl, ivPic);
        tvSellPrice.setRightText(mSellPrice);
        tvPrice.setVisibility(View.GONE);
        // setFlags replaces the paint's whole flag set, leaving exactly strike-through plus
        // anti-aliasing.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The money_symbol_ string resource is formatted with the original price as its argument.
        tvPrice.setText(mContext.getString(R.string.money_symbol_, mPrice));
        tvNumber.setText(CommonUtils.toString(mNumber));

        //商品规格列表
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two columns, filled top to bottom, so labels of different widths sit in a staggered
        // grid.
        rvUtils.setLayoutManager(layoutManager);
        rvUtils.addItemDecoration(new SpaceItemDecoration(8));
        initUtilAdapter(mData);

        ivClose.setOnClickListener(this);
        ivSubtract.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        btnBuyNow.setOnClickListener(this);
    }

    /**
     * 初始化商品规格列表
     */
    private void initUtilAdapter(List<String> data) {
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(mContext, R.layout.item_goods_utils, data) {
            @Override
            public void bindItemValues(ViewHolder holder, String model) {
                holder.setText(R.id.tv_content, model);
                // A row is drawn black only while its adapter position equals mChoosePosition.
                // Binding that row is also what sets mUtil from the constructor's initial index,
                // so mUtil stays null until the chosen row has been bound.
                if (mChoosePosition == holder.getAdapterPosition()) {
                    mUtil = model;
                    holder.setBackgroundRes(R.id.tv_content, R.drawable.round_line_black);
                } else {
                    holder.setBackgroundRes(R.id.tv_content, R.drawable.round_line_gray);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public boolean onItemLongClick(ViewGroup group, View view, String model, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup group, View view, String model, int position) {
                // The selection is stored before the full refresh. On rebind, the newly chosen row
                // turns black and the old one turns gray.
                mUtil = model;
                mChoosePosition = position;

                mListener.onUtilsItemClickListener(model, position);
                // Rebinds every visible row, because only the bind code changes backgrounds.
                adapter.notifyDataSetChanged();
            }
        });
        rvUtils.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.iv_close:
                dismiss();
                break;
            //减号
            case R.id.iv_subtract:
                // The count has a floor of 1. For example, at 1 a tap shows a toast and leaves the
                // count as it is, and at 3 a tap drops it to 2.
                if (mNumber == 1) {
                    Toast.makeText(mContext, R.string.number_below_range, Toast.LENGTH_SHORT).show();
                    return;
                }
                mNumber--;
                tvNumber.setText(CommonUtils.toString(mNumber));
                break;
            //加号
            case R.id.iv_add:
                // No upper limit is checked here, so each tap adds one.
                mNumber++;
                tvNumber.setText(CommonUtils.toString(mNumber));
                break;
            //立即购买
            case R.id.btn_buyNow:
                // Sends the spec last set by a tap or by binding, which may still be null,
                // together with the current count, and then closes the popup.
                mListener.onBuyNowListener(mUtil, mNumber);
                dismiss();
                break;
        }
    }
}
