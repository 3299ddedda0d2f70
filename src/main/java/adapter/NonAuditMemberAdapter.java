/*
 * Binds each pending member to a row and wires its two buttons to the MemberClickListener given at
 * construction. tv_confirm calls onConfirmClickListener and tv_cancel calls onCancelClickListener,
 * each with the clicked view, the bean and its index.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;

import d8.MemberClickListener;
import recycler.ViewHolder;
import utils.CommonUtils;
import utils.ImageLoader;

import java.util.List;

/**
 * People waiting for the group's approval: avatar, name, who invited them, and an approve and a
 * reject button that report the row to the listener.
 */
public class NonAuditMemberAdapter extends BaseRecyclerAdapter<MemberBaseBean> {

    public MemberClickListener<MemberBaseBean> listener;

    public NonAuditMemberAdapter(Context context, int layoutResId, List<MemberBaseBean> data, MemberClickListener<MemberBaseBean> listener) {
        super(context, layoutResId, data);
        this.listener = listener;
    }

    @Override
    public void bindItemValues(ViewHolder holder, MemberBaseBean item) {
        ImageView avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.setCircleHeadImg(item.getAvatarUrl(), avatar);
        // The name is the friend remark when set, else the nickname; a missing inviter name shows
        // as blank.
        holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark());
        holder.setText(R.id.tv_invite, CommonUtils.isEmpty(item.getInviteName()) ? "" : item.getInviteName());
        // The index is found with indexOf at press time, so it follows the current list. An item
        // no longer in the list gives -1, and equal beans give the first match.
        holder.setOnClickListener(R.id.tv_confirm, v -> listener.onConfirmClickListener(v, item, getData().indexOf(item)));
        holder.setOnClickListener(R.id.tv_cancel, v -> listener.onCancelClickListener(v, item, getData().indexOf(item)));
    }
}
