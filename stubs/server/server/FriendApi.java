// Stands in for the app's backend: the friend endpoints. Friend requests wait
// in a list per server until the addressee accepts or deletes them; friendships, remarks and the
// blacklist live on the shared User/Friend state. A request and an acceptance are pushed over the
// chat socket as the records the app expects (code 11 "new friend request", code 10 "accepted").
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FriendApi {

    /** A friend request: from asks to be friends with to, with a note. */
    public static class Apply {
        public long id;
        public String from, to, remark, createTime;
        public boolean deal;
    }

    /** The requests by server, oldest first. */
    private static final Map<StandInServer, List<Apply>> APPLIES = new ConcurrentHashMap<>();

    private FriendApi() {
    }

    public static void install(StandInServer s) {
        List<Apply> applies = new ArrayList<>();
        APPLIES.put(s, applies);
        s.on("/friends/queryFriendsByPhone", c -> {
            StandInServer.User me = c.user();
            for (StandInServer.User u : s.users.values()) {
                // a user who hides the phone number cannot be found by it
                if (u.phone.equals(c.p("key")) && (u == me || !Boolean.TRUE.equals(u.privacy.get("hidePhone")))) {
                    return profile(me, u);
                }
            }
            throw new StandInServer.Fail(1, "no user with this phone number");
        });
        s.on("/friends/queryFriendsByAlias", c -> profile(c.user(), user(s, c.p("friendId"))));
        s.on("/friends/addFriendsById", c -> {
            StandInServer.User me = c.user();
            StandInServer.User to = user(s, c.p("friendId"));
            if (to == me) throw new StandInServer.Fail(1, "you cannot add yourself");
            if (me.friends.containsKey(to.alias)) throw new StandInServer.Fail(1, "you are friends already");
            StandInServer.Friend mine = to.friends.get(me.alias);
            if (mine != null && mine.black) throw new StandInServer.Fail(1, "the user does not accept your request");
            synchronized (applies) {
                Apply a = pending(applies, me.alias, to.alias);
                if (a == null) {
                    a = new Apply();
                    a.id = applies.size() + 1;
                    a.from = me.alias;
                    a.to = to.alias;
                    applies.add(a);
                }
                a.remark = c.p("remark");
                a.createTime = StandInServer.now();
            }
            push(s, to.alias, record(11, me, to, c.p("remark")));
            return null;
        });
        s.on("/friends/getApplyList", c -> {
            StandInServer.User me = c.user();
            List<Object> rows = new ArrayList<>();
            synchronized (applies) {
                for (int i = applies.size() - 1; i >= 0; i--) {
                    Apply a = applies.get(i);
                    if (a.to.equals(me.alias)) {
                        StandInServer.User from = s.users.get(a.from);
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", String.valueOf(a.id));
                        m.put("userId", from.alias);
                        m.put("friendId", from.alias);
                        m.put("nickName", from.nickName);
                        m.put("avatarUrl", from.avatarUrl);
                        m.put("gender", 0);
                        m.put("remark", a.remark);
                        m.put("deal", a.deal);
                        rows.add(m);
                    }
                }
            }
            return StandInServer.list(rows);
        });
        s.on("/friends/agreeApply", c -> {
            StandInServer.User me = c.user();
            StandInServer.User from = user(s, c.p("fromId"));
            synchronized (applies) {
                Apply a = pending(applies, from.alias, me.alias);
                if (a == null) throw new StandInServer.Fail(1, "no friend request from this user");
                a.deal = true;
            }
            s.befriend(me, from);
            // the accepter keeps a notice of its own; the one who asked learns it over the socket
            push(s, from.alias, record(10, me, from, ""));
            return null;
        });
        s.on("/friends/delApplyById", c -> {
            StandInServer.User me = c.user();
            synchronized (applies) {
                for (Apply a : applies) {
                    if (String.valueOf(a.id).equals(c.p("applyId")) && a.to.equals(me.alias)) {
                        applies.remove(a);
                        return null;
                    }
                }
            }
            throw new StandInServer.Fail(1, "no such friend request");
        });
        s.on("/friends/setFriendsRemarkInfo", c -> {
            // 500: not a friend; the app then keeps the remark on the phone only
            StandInServer.Friend f = c.user().friends.get(c.p("friendId"));
            if (f == null) throw new StandInServer.Fail(500, "not your friend");
            f.remark = c.p("friendRemark");
            f.desc = c.p("friendDesc");
            return null;
        });
        s.on("/friends/friendBlackList", c -> {
            StandInServer.User me = c.user();
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, StandInServer.Friend> e : me.friends.entrySet()) {
                if (e.getValue().black) rows.add(s.person(me, s.users.get(e.getKey())));
            }
            return StandInServer.list(rows);
        });
        s.on("/friends/friendBlack", c -> {
            StandInServer.Friend f = friend(c.user(), c.p("friendId"));
            // type 1 puts the friend on the blacklist, 2 takes them off
            if (!"1".equals(c.p("type")) && !"2".equals(c.p("type"))) throw new StandInServer.Fail(1, "unknown type");
            f.black = "1".equals(c.p("type"));
            return null;
        });
        s.on("/friends/delFriendsById", c -> {
            StandInServer.User me = c.user();
            friend(me, c.p("friendId"));
            me.friends.remove(c.p("friendId"));
            user(s, c.p("friendId")).friends.remove(me.alias);
            return null;
        });
    }

    /** The requests made on this server, oldest first. */
    public static List<Apply> applies(StandInServer s) {
        return APPLIES.get(s);
    }

    /**
     * FriendInfoBaseBean of a looked-up user: id is the user's alias; friendId is set only when
     * the viewer and the user are friends (or it is the viewer), which the profile screen reads as
     * "friend".
     */
    public static Map<String, Object> profile(StandInServer.User viewer, StandInServer.User of) {
        StandInServer.Friend f = viewer.friends.get(of.alias);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", of.alias);
        m.put("userId", of.alias);
        m.put("friendId", f != null || viewer == of ? of.alias : "");
        m.put("inviteCode", of.alias);
        m.put("nickName", of.nickName);
        m.put("avatarUrl", of.avatarUrl);
        m.put("gender", 0);
        m.put("friendRemark", f == null ? "" : f.remark);
        m.put("friendDesc", f == null ? "" : f.desc);
        m.put("disturb", f != null && f.disturb);
        return m;
    }

    private static StandInServer.User user(StandInServer s, String alias) throws StandInServer.Fail {
        StandInServer.User u = s.users.get(alias);
        if (u == null) throw new StandInServer.Fail(1, "user not found");
        return u;
    }

    private static StandInServer.Friend friend(StandInServer.User me, String alias) throws StandInServer.Fail {
        StandInServer.Friend f = me.friends.get(alias);
        if (f == null) throw new StandInServer.Fail(1, "not your friend");
        return f;
    }

    private static Apply pending(List<Apply> applies, String from, String to) {
        for (Apply a : applies) {
            if (!a.deal && a.from.equals(from) && a.to.equals(to)) return a;
        }
        return null;
    }

    /** A friend notice from one user to another, in the window the receiver keeps for the sender. */
    private static Map<String, Object> record(int code, StandInServer.User from, StandInServer.User to, String data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("messageId", System.currentTimeMillis() + from.alias);
        r.put("from", from.alias);
        r.put("to", to.alias);
        r.put("toId", to.alias);
        r.put("data", data);
        r.put("createTime", StandInServer.now());
        r.put("userName", from.nickName);
        r.put("nickName", from.nickName);
        r.put("avatarUrl", from.avatarUrl);
        r.put("windowId", "friend_" + from.alias);
        r.put("isRead", false);
        return r;
    }

    private static void push(StandInServer s, String alias, Map<String, Object> record) {
        List<Object> frame = new ArrayList<>();
        frame.add(record);
        s.push(alias, s.gson.toJson(frame));
    }
}
