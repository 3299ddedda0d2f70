package adapters;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.chat.UserListBean;

import recycler.ViewHolder;
import utils.CommonUtils;
import utils.ImageLoader;

import java.util.List;

/**
 * Friends to pick for a new group: avatar, remark or nickname, a letter header on the first friend
 * of each letter, and a check box ticked for the friends in the chosen list (the screen's own list,
 * which it fills as rows are tapped).
 */
public class SelectableUserAdapter extends BaseRecyclerAdapter<UserListBean> {

    public List<UserListBean> chosen;

    public SelectableUserAdapter(Context context, int layoutResId, List<UserListBean> data, List<UserListBean> chosen) {
        super(context, layoutResId, data);
        this.chosen = chosen;
    }

    @Override
    public void bindItemValues(ViewHolder holder, UserListBean item) {
        ImageView avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.setCircleHeadImg(item.getAvatarUrl(), avatar);
        holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark());
        holder.setChecked(R.id.cb_choose, chosen.contains(item));
        int position = getData().indexOf(item);
        boolean first = position == 0 || !CommonUtils.equals(item.getFirstLetter(), getData().get(position - 1).getFirstLetter());
        holder.setVisible(R.id.tv_catalog, first);
        holder.setText(R.id.tv_catalog, item.getFirstLetter() == null ? "" : item.getFirstLetter().toUpperCase());
    }
}
