package listener;

import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import com.lxj.xpopup.XPopup;

/**
 * Clicks on a row of the chat (conversation) list. A long press also hands over the popup builder
 * anchored at the row, so the receiver can show its menu.
 */
public interface ChatItemListener {
    void onItemClickListener(MessageBeanRealm bean, int position);

    void onItemLongClickListener(MessageBeanRealm bean, int position, XPopup.Builder builder);
}
