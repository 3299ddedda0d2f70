/*
 * Binds one group member per row with a round avatar, a display name and a letter header. The
 * header shows only where the first letter differs from the row above, so a list sorted by first
 * letter gets one header per letter.
 */
package recycler;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.MemberInfoListBean;

import utils.CommonUtils;
import utils.ImageLoader;

import java.util.List;

/**
 * Group members to pick one from (e.g. the new owner): avatar, the name shown in the group and a
 * letter header on the first member of each letter.
 */
public class MemberAdapter extends BaseRecyclerAdapter<MemberInfoListBean> {

    public MemberAdapter(Context context, int layoutResId, List<MemberInfoListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void bindItemValues(ViewHolder holder, MemberInfoListBean item) {
        ImageView avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.setCircleHeadImg(item.getAvatarUrl(), avatar);
        // The name falls back in order: remark name, then group remark, then nickname. For
        // example, an empty remark name and a group remark of "Ann" shows "Ann".
        String name = CommonUtils.isNotEmpty(item.getRemarkName()) ? item.getRemarkName()
                : CommonUtils.isNotEmpty(item.getUserGroupRemark()) ? item.getUserGroupRemark() : item.getNickName();
        holder.setText(R.id.tv_nickName, name);
        // indexOf compares with equals and returns the first match. Position 0 always counts as
        // first, so get(position - 1) is only reached from index 1 up.
        int position = getData().indexOf(item);
        boolean first = position == 0 || !CommonUtils.equals(item.getFirstLetter(), getData().get(position - 1).getFirstLetter());
        // A null letter never shows a header. For example, letters A, A, B give headers on rows 0
        // and 2 only.
        holder.setVisible(R.id.tv_catalog, first && item.getFirstLetter() != null);
        // The text is set even when the header is hidden, so a recycled row never keeps the letter
        // of an earlier item.
        holder.setText(R.id.tv_catalog, item.getFirstLetter() == null ? "" : item.getFirstLetter().toUpperCase());
    }
}
