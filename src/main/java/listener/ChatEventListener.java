package listener;

import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;

import java.util.List;

/** Chat events a screen hears about while it is open. */
public interface ChatEventListener {
    void chatListData(List<ChatBeanRealm> list);

    void chatSetting(ChatBeanRealm chatBeanRealm);

    void haveNewFriend();

    void deleteMessage(ChatBeanRealm chatBeanRealm);

    void messageChange(ChatBeanRealm chatBeanRealm);

    void messageCancel(ChatBeanRealm chatBeanRealm);

    void screenShotListen(ChatBeanRealm chatBeanRealm);
}
