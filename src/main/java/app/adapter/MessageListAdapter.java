package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lxj.xpopup.XPopup;

import listener.ChatItemListener;
import recycler.ViewHolder;
import session.UserPreferences;
import utils.CommonUtils;
import utils.ImageLoader;
import utils.TimeUtils;

import java.util.List;

/**
 * The rows of the conversation list (chats tab, message search): picture, name, the last message,
 * its time, the unread count, and marks for pinned and muted conversations. Clicks go to the
 * ChatItemListener; a long press also hands it a popup builder placed at the row.
 */
public class MessageListAdapter extends BaseRecyclerAdapter<MessageBeanRealm> {

    public ChatItemListener listener;

    public MessageListAdapter(Context context, int layoutResId, List<MessageBeanRealm> data) {
        super(context, layoutResId, data);
    }

    public void setListener(ChatItemListener listener) {
        this.listener = listener;
    }

    /** Puts the conversation first (pinned ones go there). */
    public void addToTop(MessageBeanRealm bean) {
        addToIndex(bean, 0);
    }

    /** Puts the conversation at index, or last when the list is shorter. */
    public void addToIndex(MessageBeanRealm bean, int index) {
        int at = Math.max(0, Math.min(index, getData().size()));
        getData().add(at, bean);
        notifyItemInserted(getHeaderCount() + at);
    }

    @Override
    public void bindItemValues(ViewHolder holder, MessageBeanRealm item) {
        String name;
        Object picture;
        if (item.getIsGroup()) {
            name = item.getGroupName();
            picture = CommonUtils.isEmpty(item.getGroupAvatarUrl()) ? item.getGroupPic() : item.getGroupAvatarUrl();
        } else if (item.getCode() == 500) {
            // the system window: its notices come from no user
            name = context.getString(R.string.system_notification);
            picture = item.getAvatarUrl();
        } else {
            name = CommonUtils.isNotEmpty(item.getFriendRemark()) ? item.getFriendRemark()
                    : CommonUtils.isNotEmpty(item.getNickName()) ? item.getNickName() : item.getUserName();
            picture = item.getAvatarUrl();
        }
        ImageLoader.setHeadImg(4, picture, (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, name);
        String content = CommonUtils.isNotEmpty(item.getDraftContent())
                ? context.getString(R.string.message_draft, item.getDraftContent()) : preview(item);
        // an unseen @ of this account comes first
        if (!item.getIsSeeAt() && CommonUtils.contains(item.getToMembers(), UserPreferences.getAlias())) {
            content = context.getString(R.string.message_at_me) + content;
        }
        holder.setText(R.id.tv_content, content);
        holder.setText(R.id.tv_time, CommonUtils.isEmpty(item.getCreateTime()) ? "" : TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
        TextView unread = holder.getView(R.id.tv_unread);
        unread.setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(item.getUnreadCount() > 99 ? "99+" : String.valueOf(item.getUnreadCount()));
        holder.setVisible(R.id.iv_disturb, item.getDisturb());
        holder.itemView.setBackgroundResource(item.getIsTopping() == 1 ? R.color.color_bg_gray : R.color.white);

        holder.itemView.setOnClickListener(v -> {
            int position = getDataPosition(holder);
            if (listener != null && position >= 0) {
                listener.onItemClickListener(getData().get(position), position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = getDataPosition(holder);
            if (listener != null && position >= 0) {
                listener.onItemLongClickListener(getData().get(position), position,
                        new XPopup.Builder(v.getContext()).atView(v).hasShadowBg(false));
            }
            return true;
        });
    }

    /** The last message as one line: its text, or a word for what it is. */
    private String preview(MessageBeanRealm item) {
        switch (item.getCode()) {
            case 2:
                return context.getString(R.string.message_picture);
            case 100:
                return context.getString(R.string.message_voice);
            case 101:
                return context.getString(R.string.message_card);
            case 102:
            case 103:
                return context.getString(R.string.message_goods);
            case 3:
            case 4:
                return context.getString(R.string.message_red_packet);
            case 6:
            case 7:
            case 8:
                return context.getString(R.string.message_transfer);
            case 30:
                return context.getString(R.string.join_group_invite);
            default:
                return item.getData() == null ? "" : item.getData();
        }
    }
}
