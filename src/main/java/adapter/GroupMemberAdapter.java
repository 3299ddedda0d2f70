package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.im.friend.MemberInfoListBean;

import recycler.ViewHolder;
import utils.CommonUtils;
import utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Group members, in two forms. Over {@link MemberBaseBean} it is the member grid of the group info
 * and member list screens: the blank beans the screens append at the end are the action cells, the
 * last one "remove" for the owner and admins (identity 1 or 2) and the one before it "add"; for an
 * ordinary member only the last one, "add". Over {@link MemberInfoListBean} it is the pick list of
 * the invite/remove screen: a letter header on the first row of each letter and a check box that
 * follows the chosen members.
 */
public class GroupMemberAdapter<T> extends BaseRecyclerAdapter<T> {

    public List<T> chooseData;
    public int userIdentity;

    public GroupMemberAdapter(Context context, int layoutResId, List<T> data) {
        this(context, layoutResId, data, new ArrayList<T>());
    }

    public GroupMemberAdapter(Context context, int layoutResId, List<T> data, List<T> chooseData) {
        super(context, layoutResId, data);
        this.chooseData = chooseData;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setChooseData(List<T> chooseData) {
        this.chooseData = chooseData;
    }

    @Override
    public void bindItemValues(ViewHolder holder, T item) {
        ImageView avatar = holder.getView(R.id.iv_avatar);
        if (item instanceof MemberInfoListBean) {
            MemberInfoListBean member = (MemberInfoListBean) item;
            ImageLoader.setCircleHeadImg(member.getAvatarUrl(), avatar);
            holder.setText(R.id.tv_nickName, shownName(member.getUserGroupRemark(), member.getRemarkName(), member.getNickName()));
            holder.setChecked(R.id.cb_choose, chooseData != null && chooseData.contains(item));
            int position = getData().indexOf(item);
            boolean first = position == 0 || !CommonUtils.equals(member.getFirstLetter(), ((MemberInfoListBean) getData().get(position - 1)).getFirstLetter());
            holder.setVisible(R.id.tv_catalog, first && member.getFirstLetter() != null);
            holder.setText(R.id.tv_catalog, member.getFirstLetter() == null ? "" : member.getFirstLetter().toUpperCase());
            return;
        }
        MemberBaseBean member = (MemberBaseBean) item;
        if (member.getUserId() == null) {
            // an action cell: the last after another is "remove" for the owner and admins, every other one "add"
            int position = getData().indexOf(item);
            boolean remove = (userIdentity == 1 || userIdentity == 2) && position > 0 && position == getData().size() - 1;
            avatar.setImageResource(remove ? R.drawable.member_remove : R.drawable.member_add);
            holder.setText(R.id.tv_nickName, context.getString(remove ? R.string.remove : R.string.add));
            return;
        }
        ImageLoader.setCircleHeadImg(member.getAvatarUrl(), avatar);
        holder.setText(R.id.tv_nickName, shownName(member.getUserGroupRemark(), member.getFriendRemark(), member.getNickName()));
    }

    private static String shownName(String groupRemark, String remark, String nickName) {
        if (CommonUtils.isNotEmpty(remark)) {
            return remark;
        }
        return CommonUtils.isNotEmpty(groupRemark) ? groupRemark : nickName;
    }
}
