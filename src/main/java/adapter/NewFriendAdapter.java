package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;

import listener.NewFriendItemListener;
import recycler.ViewHolder;
import utils.CommonUtils;
import utils.ImageLoader;

import java.util.List;

/**
 * Rows of the new-friend (apply) list: the applicant's avatar, name and note, and an accept
 * button that reads "added" once the request is handled. The row layout must have iv_avatar,
 * tv_nickName, tv_remark, tv_agree and ll_info (the applicant part of the row).
 */
public class NewFriendAdapter extends BaseRecyclerAdapter<FriendApplyListBean.DataBean.ListBean> {

    public NewFriendItemListener listener;

    public NewFriendAdapter(Context context, int layoutResId, List<FriendApplyListBean.DataBean.ListBean> data, NewFriendItemListener listener) {
        super(context, layoutResId, data);
        this.listener = listener;
    }

    @Override
    public void bindItemValues(ViewHolder holder, FriendApplyListBean.DataBean.ListBean item) {
        ImageLoader.setCircleHeadImg(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_nickName, item.getNickName());
        holder.setVisible(R.id.tv_remark, CommonUtils.isNotEmpty(item.getRemark()));
        holder.setText(R.id.tv_remark, item.getRemark());
        // A handled request keeps its row; its button only says so and is no longer enabled.
        holder.setText(R.id.tv_agree, holder.itemView.getContext().getString(item.isDeal() ? R.string.added : R.string.agree_apply));
        holder.getView(R.id.tv_agree).setEnabled(!item.isDeal());
        holder.setOnClickListener(R.id.tv_agree, v -> listener.onAgreeFriendClick(item, getItemPosition(holder)));
        holder.setOnClickListener(R.id.ll_info, v -> listener.onFriendClick(item, getItemPosition(holder)));
        holder.setOnLongClickListener(R.id.ll_info, v -> {
            listener.onLongClickListener(item, getItemPosition(holder));
            return true;
        });
    }
}
