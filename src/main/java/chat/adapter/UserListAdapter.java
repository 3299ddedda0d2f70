/*
 * Binds each user entry to a list row showing a circular avatar, a display name and a letter
 * header that appears only on the first row of each initial-letter group. bindItemValues asks
 * getPositionForSection for the first index with the item's initial and shows the header when that
 * index matches the row.
 */
package chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import utils.ImageLoader;
import utils.CommonUtils;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.chat.UserListBean;

import recycler.ViewHolder;

import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter<UserListBean> {

    public List<UserListBean> userList;

    public UserListAdapter(Context mContext, int mLayoutResId, List<UserListBean> feedsList) {
        super(mContext, mLayoutResId, feedsList);
        this.userList = feedsList;
    }

    /**
     * Linear scan comparing initials case-insensitively, so it returns the first index of the
     * group, or -1 when no entry has that letter.
     */
    public int getPositionForSection(String sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            if (sectionIndex.equalsIgnoreCase(userList.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void bindItemValues(ViewHolder holder, UserListBean item) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_avatar);
        ImageLoader.setCircleHeadImg(item.getAvatarUrl(), iv);
        // The friend remark wins, falling back to the nickname only when the remark is empty.
        holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark());
        //进行判断显示当前分类的第一个item还是其他
        int curPosition = holder.getLayoutPosition() - 1;
        // The row's layout position is shifted down by one before comparing, so a group whose
        // first entry is list index 2 shows its header on the row at layout position 3.
        if (curPosition == getPositionForSection(item.getFirstLetter())) {
            holder.setVisible(R.id.tv_catalog, true);
            holder.setText(R.id.tv_catalog, item.getFirstLetter().toUpperCase());
        } else {
            holder.setVisible(R.id.tv_catalog, false);
        }
    }
}
