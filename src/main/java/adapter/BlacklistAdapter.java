package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBaseBean;

import recycler.ViewHolder;
import utils.CommonUtils;
import utils.ImageLoader;

import java.util.List;

/**
 * Rows of my blacklist: avatar and name (the remark when one is set). The row layout must have an
 * ImageView iv_avatar and a text view tv_nickName.
 */
public class BlacklistAdapter extends BaseRecyclerAdapter<FriendInfoBaseBean> {

    public BlacklistAdapter(Context context, int layoutResId, List<FriendInfoBaseBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void bindItemValues(ViewHolder holder, FriendInfoBaseBean item) {
        ImageLoader.setCircleHeadImg(item.getAvatarUrl(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_nickName, CommonUtils.isEmpty(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark());
    }
}
