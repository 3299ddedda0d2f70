package app.adapter;

import android.content.Context;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;

import recycler.ViewHolder;

import java.util.List;

/**
 * The category tab's menu: each row shows a category's name; the chosen one (choosePosition) is
 * drawn in the selection colour on the page background, the others in grey on white.
 */
public class CategorySelectAdapter extends BaseRecyclerAdapter<GoodsCatsBean.GoodsCats> {

    public int choosePosition;

    public CategorySelectAdapter(Context context, int layoutResId, int choosePosition, List<GoodsCatsBean.GoodsCats> data) {
        super(context, layoutResId, data);
        this.choosePosition = choosePosition;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }

    @Override
    public void bindItemValues(ViewHolder holder, GoodsCatsBean.GoodsCats item) {
        boolean chosen = getDataPosition(holder) == choosePosition;
        holder.setText(R.id.tv_typeName, item.getName());
        holder.setTextColorRes(R.id.tv_typeName, chosen ? R.color.color_select_color : R.color.color_unselect_color);
        holder.setBackgroundColorRes(R.id.tv_typeName, chosen ? R.color.bg_color : R.color.white);
    }
}
