// Stands in for the app's backend: the chat endpoints (opening a window, sending
// a text; group base info and setDisturb are GroupApi's). A sent message is stored and fanned out
// over the chat socket to every party, the sender included, as the protocol sets out.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each endpoint calls c.user() first and turns bad input into a Fail: code 1 for an unknown user
 * or a missing messageId, 500 for a missing group or a sender outside it. A sent message is built
 * once by record(), stored, then copied per recipient so that each copy carries its own windowId.
 * install must run for a server before stored() is read, since until then STORED has no list for
 * it and stored() returns null.
 */
public final class ChatApi {

    /** The member id an @all mention carries in toMembers. */
    public static final String AT_ALL = "3268F0F6C8EE40A4A8CFCEEBB79A1B50";

    /** Every stored chat record by server, in the order they were sent. */
    private static final Map<StandInServer, List<Map<String, Object>>> STORED = new ConcurrentHashMap<>();

    private ChatApi() {
    }

    public static void install(StandInServer s) {
        STORED.put(s, new ArrayList<>());
        s.on("/friends/getFriendsDetailByUserId", c -> {
            StandInServer.User other = s.users.get(c.p("userId"));
            if (other == null) throw new StandInServer.Fail(1, "user not found");
            return s.person(c.user(), other);
        });
        s.on("/group/getGroupMembersSize", c -> {
            c.user();
            return group(s, c.p("groupId")).members.size();
        });
        s.on("/groupSet/getCurrentGroupSetForUser", c -> {
            StandInServer.User me = c.user();
            StandInServer.Group g = group(s, c.p("groupId"));
            Map<String, Object> m = GroupManageApi.of(s).userSet(g, me);
            m.put("groupStatus", g.status);
            m.put("isFreeze", !g.status);
            return m;
        });
        s.on("/message/sendMessageUser", c -> {
            StandInServer.User me = c.user();
            StandInServer.User to = s.users.get(c.p("to"));
            if (to == null) throw new StandInServer.Fail(1, "user not found");
            Map<String, Object> record = record(c, me);
            record.put("to", to.alias);
            record.put("toId", to.alias);
            store(s, record);
            // each side sees the window named after the other party (friend_chat_window_id)
            push(s, me.alias, record, "friend_" + to.alias);
            push(s, to.alias, record, "friend_" + me.alias);
            return null;
        });
        s.on("/message/sendMessageGroup", c -> {
            StandInServer.User me = c.user();
            StandInServer.Group g = group(s, c.p("groupId"));
            if (!g.members.contains(me.alias)) throw new StandInServer.Fail(500, "you are not in this group");
            GroupManageApi.of(s).maySend(g, me);
            Map<String, Object> record = record(c, me);
            record.put("to", String.valueOf(g.id));
            record.put("groupId", String.valueOf(g.id));
            record.put("groupName", g.name);
            record.put("groupPic", g.pic);
            record.put("toMembers", c.p("toMembers"));
            store(s, record);
            for (String member : g.members) {
                push(s, member, record, "group_" + g.id);
            }
            return null;
        });
    }

    /** The records stored by sendMessageUser/sendMessageGroup, oldest first. */
    public static List<Map<String, Object>> stored(StandInServer s) {
        return STORED.get(s);
    }

    private static StandInServer.Group group(StandInServer s, String id) throws StandInServer.Fail {
        StandInServer.Group g = null;
        try {
            g = s.groups.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (g == null) throw new StandInServer.Fail(500, "the group does not exist");
        return g;
    }

    private static Map<String, Object> record(StandInServer.Call c, StandInServer.User me) throws StandInServer.Fail {
        if (c.p("messageId").isEmpty()) throw new StandInServer.Fail(1, "messageId is missing");
        Map<String, Object> r = new LinkedHashMap<>();
        // An empty code parameter gives 1; any other text that is not an integer makes parseInt
        // throw NumberFormatException rather than a Fail.
        r.put("code", Integer.parseInt(c.p("code").isEmpty() ? "1" : c.p("code")));
        r.put("messageId", c.p("messageId"));
        r.put("from", me.alias);
        r.put("data", c.p("data"));
        r.put("createTime", StandInServer.now());
        r.put("userName", me.nickName);
        r.put("nickName", me.nickName);
        r.put("avatarUrl", me.avatarUrl);
        for (String k : new String[]{"width", "height"}) {
            if (!c.p(k).isEmpty()) r.put(k, Double.parseDouble(c.p(k)));
        }
        r.put("soundSeconds", c.p("soundSeconds"));
        return r;
    }

    private static void store(StandInServer s, Map<String, Object> record) {
        List<Map<String, Object>> list = STORED.get(s);
        synchronized (list) {
            list.add(record);
        }
    }

    private static void push(StandInServer s, String alias, Map<String, Object> record, String windowId) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.put("windowId", windowId);
        List<Object> frame = new ArrayList<>();
        frame.add(copy);
        s.push(alias, s.gson.toJson(frame));
    }
}
