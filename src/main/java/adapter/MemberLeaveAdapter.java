/*
 * Binds each departed member to a row: round avatar, display name and event time, all three read
 * from MemberBaseBean.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;

import recycler.ViewHolder;
import utils.CommonUtils;
import utils.ImageLoader;

import java.util.List;

/** Members who left or were removed: avatar, name and when it happened. */
public class MemberLeaveAdapter extends BaseRecyclerAdapter<MemberBaseBean> {

    public MemberLeaveAdapter(Context context, int layoutResId, List<MemberBaseBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void bindItemValues(ViewHolder holder, MemberBaseBean item) {
        ImageView avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.setCircleHeadImg(item.getAvatarUrl(), avatar);
        // The friend remark wins over the nickname; an empty or missing remark falls back to the
        // nickname.
        holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark());
        // An empty time shows as blank text instead of the bean's own value.
        holder.setText(R.id.tv_time, CommonUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
    }
}
