package listener;

import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;

/**
 * Actions on a row of the new friend (apply) list: agree, open the applicant, long press.
 */
public interface NewFriendItemListener {
    void onAgreeFriendClick(FriendApplyListBean.DataBean.ListBean listBean, int position);

    void onFriendClick(FriendApplyListBean.DataBean.ListBean listBean, int position);

    void onLongClickListener(FriendApplyListBean.DataBean.ListBean listBean, int position);
}
