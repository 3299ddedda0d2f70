/*
 * Binds group items to rows of a caller-supplied layout, loading each group's picture as a
 * circular avatar into iv_avatar and writing the group name into tv_nickName.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.group.GroupBaseBean;

import recycler.ViewHolder;
import utils.ImageLoader;

import java.util.List;

public class GroupListAdapter extends BaseRecyclerAdapter<GroupBaseBean> {

	public GroupListAdapter(Context context, int layoutResId, List<GroupBaseBean> datas) {
		super(context,layoutResId, datas);
	}

	@Override
	public void bindItemValues(ViewHolder holder, GroupBaseBean item) {

		ImageLoader.setCircleHeadImg(item.getPic(), (ImageView) holder.getView(R.id.iv_avatar));
		holder.setText(R.id.tv_nickName, item.getName());
	}
}
