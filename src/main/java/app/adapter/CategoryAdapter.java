package app.adapter;

import android.content.Context;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;

import recycler.ViewHolder;

import java.util.List;

/**
 * The goods categories in the home tab's grid: each cell shows the category's name in
 * tv_typeName.
 */
public class CategoryAdapter extends BaseRecyclerAdapter<GoodsCatsBean.GoodsCats> {

    public CategoryAdapter(Context context, int layoutResId, List<GoodsCatsBean.GoodsCats> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void bindItemValues(ViewHolder holder, GoodsCatsBean.GoodsCats item) {
        holder.setText(R.id.tv_typeName, item.getName());
    }
}
