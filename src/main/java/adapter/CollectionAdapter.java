/*
 * Binds each favourite goods bean to a row and sends taps and long presses to the
 * ItemClickListener given through setListener. With no listener set, both gestures do nothing.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lxj.xpopup.XPopup;

import java.util.List;

import listener.ItemClickListener;
import recycler.ViewHolder;
import utils.CommonUtils;
import utils.ImageLoader;

/**
 * The rows of my favourite goods (picture, name, price): a tap and a long press go to the
 * listener, the long press with a popup builder placed at the row.
 */
public class CollectionAdapter extends BaseRecyclerAdapter<GoodsBaseBean> {

    public ItemClickListener listener;

    public CollectionAdapter(Context context, int layoutResId, List<GoodsBaseBean> data) {
        super(context, layoutResId, data);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItemValues(ViewHolder holder, GoodsBaseBean item) {
        ImageLoader.setImg(8, item.getCover_pic(), (ImageView) holder.getView(R.id.iv_goodsPic));
        holder.setText(R.id.tv_goodsName, item.getName());
        holder.setText(R.id.tv_price, CommonUtils.toString(item.getPrice()));
        // The position is looked up when the tap happens, not at bind time, so a row moved by
        // later inserts or removals reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.OnItemClickListener(item, getItemPosition(holder));
        });
        // Returning true consumes the long press, so no tap follows it. The popup builder is
        // anchored at the pressed row, for the listener to show its menu there.
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.OnItemLongClickListener(item, getItemPosition(holder), new XPopup.Builder(v.getContext()).atView(v));
            }
            return true;
        });
    }
}
