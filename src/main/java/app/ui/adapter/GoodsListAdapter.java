/*
 * Binds goods items to rows of a caller-supplied layout, loading each cover picture into iv_pic
 * and writing the name into tv_typeName. One constructor starts with no data and the other takes
 * an initial list.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;

import recycler.ViewHolder;
import utils.ImageLoader;

import java.util.List;

public class GoodsListAdapter extends BaseRecyclerAdapter<GoodsBaseBean> {

	public GoodsListAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	public GoodsListAdapter(Context context, int layoutResId, List<GoodsBaseBean> datas) {
		super(context, layoutResId, datas);
	}

	@Override
	public void bindItemValues(ViewHolder holder, GoodsBaseBean item) {

		ImageLoader.setImg(item.getCover_pic(), (ImageView) holder.getView(R.id.iv_pic));
		holder.setText(R.id.tv_typeName, item.getName());
	}
}
