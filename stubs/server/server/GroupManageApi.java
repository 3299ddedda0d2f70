// Stands in for the backend's group management endpoints (groups part 2: the management switches,
// red-packet grab limits, admins, mutes, red-packet bans, transfer of ownership, inactive members,
// members who left, join approvals, screenshots, the group assistant's API token). State per group
// lives here, keyed by group id; GroupApi asks it about the switches, join approval and leaving.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class GroupManageApi {

    /** The switches setGroupBase toggles: 4 invite approval, 5 mute all, 6 protect members, 8 screenshot notice, 9 stop ads, 10 ban red packets. */
    public static final int AUDIT = 4, MUTE_ALL = 5, PROTECT = 6, SCREEN_NOTICE = 8, STOP_ADS = 9, BAN_RED_PACKETS = 10;
    /** Mute durations offered (getBannedList): code, text, minutes. */
    static final Object[][] MUTE_TIMES = {{1, "10 minutes", 10}, {2, "1 hour", 60}, {3, "12 hours", 720}, {4, "1 day", 1440}, {5, "7 days", 10080}};
    /** The chat record code that makes ChatActivity fetch the user's group settings again. */
    static final int SETTINGS_CHANGED = 24;

    /** One group's management state. */
    public static final class State {
        public final Map<Integer, Boolean> switches = new ConcurrentHashMap<>();
        public volatile String gradCount = "0", gradTime = "0";
        /** Muted members: alias -> end of the mute (millis). */
        public final Map<String, Long> muted = new ConcurrentHashMap<>();
        /** Members gone: alias -> 2 left by themselves, 0 removed (MemberLeaveListActivity's tab types). */
        public final Map<String, Integer> gone = Collections.synchronizedMap(new LinkedHashMap<>());
        /** Join requests waiting for approval: alias -> inviter. */
        public final Map<String, String> pending = Collections.synchronizedMap(new LinkedHashMap<>());
        /** Last activity of members (millis); a member never seen counts from when the group was made. */
        public final Map<String, Long> lastActive = new ConcurrentHashMap<>();
        /** Screenshots reported by members, oldest first (userId, url, createTime). */
        public final List<Map<String, Object>> screenshots = Collections.synchronizedList(new ArrayList<>());
        public volatile String apiToken = UUID.randomUUID().toString().replace("-", "");
        final long made = System.currentTimeMillis();

        public boolean isMuted(String alias) {
            Long until = muted.get(alias);
            return until != null && until > System.currentTimeMillis();
        }

        public boolean on(int type) {
            return switches.getOrDefault(type, false);
        }
    }

    private static final Map<StandInServer, GroupManageApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final StandInServer s;
    private final Map<Long, State> states = new ConcurrentHashMap<>();

    private GroupManageApi(StandInServer s) {
        this.s = s;
    }

    /** The management state of a running stand-in (for tests and for GroupApi). */
    public static GroupManageApi of(StandInServer s) {
        return INSTANCES.get(s);
    }

    /** Members who may not grab red packets: the set RedPacketApi's grab checks. */
    public java.util.Set<String> grabBanned(StandInServer.Group g) {
        return RedPacketApi.of(s).banned.computeIfAbsent(g.id, k -> ConcurrentHashMap.newKeySet());
    }

    public State state(StandInServer.Group g) {
        return states.computeIfAbsent(g.id, k -> new State());
    }

    /** A member reports a screenshot of the group chat (what the screenshot notice uploads). */
    public void screenshot(StandInServer.Group g, StandInServer.User by, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", by.alias);
        m.put("url", url);
        m.put("createTime", StandInServer.now());
        state(g).screenshots.add(m);
    }

    public static void install(StandInServer s) {
        GroupManageApi m = new GroupManageApi(s);
        INSTANCES.put(s, m);
        GroupApi g = GroupApi.of(s);
        s.on("/groupSet/setGradTimeForGroup", c -> {
            StandInServer.Group gr = m.managed(c, g);
            State st = m.state(gr);
            st.gradCount = c.p("count");
            st.gradTime = c.p("time");
            m.settingsChanged(gr, c.user(), "grab limits: " + st.gradCount + " per " + st.gradTime + " s");
            return null;
        });
        // type 2 the admins, 3 the ordinary members who may be made admins
        s.on("/groupSet/getManagerList", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = g.memberOf(c);
            int want = "2".equals(c.p("type")) ? 2 : GroupApi.MEMBER;
            List<Object> rows = new ArrayList<>();
            for (String alias : gr.members) {
                StandInServer.User of = s.users.get(alias);
                if (GroupApi.identity(gr, alias) == want && of.nickName.contains(c.p("searchKey"))) rows.add(g.member(u, gr, of));
            }
            return StandInServer.list(rows);
        });
        s.on("/groupSet/setGroupManager", c -> m.admins(c, g, true));
        s.on("/groupSet/undoGroupManager", c -> m.admins(c, g, false));
        // type 1 the muted members, 0 the others that may be muted
        s.on("/groupSet/getBannedMembersList", c -> {
            StandInServer.Group gr = g.memberOf(c);
            State st = m.state(gr);
            return m.rows(gr, "1".equals(c.p("type")), c.p("searchKey"), st::isMuted);
        });
        s.on("/groupSet/getBannedList", c -> {
            c.user();
            List<Object> rows = new ArrayList<>();
            for (Object[] t : MUTE_TIMES) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("code", t[0]);
                r.put("desc", t[1]);
                rows.add(r);
            }
            return StandInServer.list(rows);
        });
        s.on("/groupSet/setBannedUser", c -> {
            StandInServer.Group gr = m.managed(c, g);
            Integer minutes = null;
            for (Object[] t : MUTE_TIMES) {
                if (String.valueOf(t[0]).equals(c.p("code"))) minutes = (Integer) t[2];
            }
            if (minutes == null) throw new StandInServer.Fail(1, "choose how long to mute");
            List<String> ids = m.ordinary(gr, c.p("memberId"));
            for (String alias : ids) m.state(gr).muted.put(alias, System.currentTimeMillis() + minutes * 60_000L);
            m.settingsChanged(gr, c.user(), ids.size() + " member(s) muted");
            return null;
        });
        s.on("/groupSet/cancelBanned", c -> {
            StandInServer.Group gr = m.managed(c, g);
            for (String alias : GroupApi.ids(c.p("memberId"))) m.state(gr).muted.remove(alias);
            m.settingsChanged(gr, c.user(), "mute lifted");
            return null;
        });
        // type 1 the members banned from grabbing red packets, 0 the others
        s.on("/groupSet/getBanGradMembersList", c -> {
            StandInServer.Group gr = g.memberOf(c);
            State st = m.state(gr);
            return m.rows(gr, "1".equals(c.p("type")), c.p("searchKey"), m.grabBanned(gr)::contains);
        });
        s.on("/groupSet/setBanGetRedPacket", c -> {
            StandInServer.Group gr = m.managed(c, g);
            for (String alias : m.ordinary(gr, c.p("memberId"))) {
                m.grabBanned(gr).add(alias);
            }
            m.settingsChanged(gr, c.user(), "red packet ban set");
            return null;
        });
        s.on("/groupSet/cancelBanGetRedPacket", c -> {
            StandInServer.Group gr = m.managed(c, g);
            m.grabBanned(gr).removeAll(GroupApi.ids(c.p("memberId")));
            m.settingsChanged(gr, c.user(), "red packet ban lifted");
            return null;
        });
        // the hand-over (RedPacketApi answers getCurrentGroupMembers, the members the group can be handed to)
        s.on("/group/turnGroup", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = g.memberOf(c);
            if (!u.alias.equals(gr.owner)) throw new StandInServer.Fail(GroupApi.NOT_ALLOWED, "only the owner may hand the group over");
            String to = c.p("memberId");
            if (to.equals(u.alias) || !gr.members.contains(to)) throw new StandInServer.Fail(1, "choose another member of the group");
            gr.owner = to;
            gr.admins.remove(to);
            m.settingsChanged(gr, u, u.nickName + " handed the group over to " + s.users.get(to).nickName);
            return null;
        });
        // primary: no activity for 3 days, general: 7 days, serious: a month (each list holds the longer ones too)
        s.on("/group/getInactiveList", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = m.managed(c, g);
            State st = m.state(gr);
            Map<String, Object> data = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            String[] names = {"primary", "general", "serious"};
            int[] days = {3, 7, 30};
            for (int i = 0; i < names.length; i++) {
                List<Object> rows = new ArrayList<>();
                for (String alias : gr.members) {
                    long idle = now - st.lastActive.getOrDefault(alias, st.made);
                    if (idle >= days[i] * 86_400_000L) rows.add(g.member(u, gr, s.users.get(alias)));
                }
                data.put(names[i], rows);
            }
            return data;
        });
        // type 2 those who left, 0 those removed
        s.on("/group/getMemberLeaveList", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = m.managed(c, g);
            List<Object> rows = new ArrayList<>();
            synchronized (m.state(gr).gone) {
                for (Map.Entry<String, Integer> e : m.state(gr).gone.entrySet()) {
                    StandInServer.User of = s.users.get(e.getKey());
                    if (String.valueOf(e.getValue()).equals(c.p("type")) && !gr.members.contains(of.alias) && of.nickName.contains(c.p("searchKey"))) {
                        rows.add(g.member(u, gr, of));
                    }
                }
            }
            return StandInServer.list(rows);
        });
        // type 1 approve, 2 reject
        s.on("/group/getUnAuditMemberList", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = m.managed(c, g);
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, String> e : new ArrayList<>(m.state(gr).pending.entrySet())) {
                // the one whose invitation the request came through
                Map<String, Object> row = g.member(u, gr, s.users.get(e.getKey()));
                StandInServer.User by = s.users.get(e.getValue());
                row.put("inviteId", e.getValue());
                row.put("inviteName", by == null ? "" : by.nickName);
                rows.add(row);
            }
            return StandInServer.list(rows);
        });
        s.on("/group/audit", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = m.managed(c, g);
            String alias = c.p("memberId");
            String inviter = m.state(gr).pending.remove(alias);
            if (inviter == null) throw new StandInServer.Fail(1, "this request has already been handled");
            if ("1".equals(c.p("type"))) {
                gr.members.add(alias);
                gr.invitedBy.put(alias, inviter);
                m.state(gr).gone.remove(alias);
                s.push(alias, s.gson.toJson(new Object[]{g.record(gr, u, 23, "you joined the group")}));
                return "approved";
            }
            return "rejected";
        });
        s.on("/groupSet/getCurrentGroupScreenList", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = m.managed(c, g);
            List<Object> rows = new ArrayList<>();
            synchronized (m.state(gr).screenshots) {
                for (Map<String, Object> shot : m.state(gr).screenshots) {
                    Map<String, Object> r = new LinkedHashMap<>(shot);
                    StandInServer.User of = s.users.get(String.valueOf(shot.get("userId")));
                    r.put("nickName", of.nickName);
                    r.put("groupRemark", gr.remarks.getOrDefault(of.alias, ""));
                    rows.add(r);
                }
            }
            return StandInServer.list(rows);
        });
        // the owner's view of the group's API access
        s.on("/group/getGroupApiInfo", c -> {
            StandInServer.Group gr = m.owned(c, g);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("groupCode", String.valueOf(gr.id));
            r.put("name", gr.name);
            r.put("token", m.state(gr).apiToken);
            return r;
        });
        s.on("/group/resetGroupToken", c -> {
            StandInServer.Group gr = m.owned(c, g);
            m.state(gr).apiToken = UUID.randomUUID().toString().replace("-", "");
            return m.state(gr).apiToken;
        });
    }

    // ---- rules

    /** The caller's group, where the caller is its owner or an admin. */
    StandInServer.Group managed(StandInServer.Call c, GroupApi g) throws StandInServer.Fail {
        StandInServer.Group gr = g.memberOf(c);
        if (GroupApi.identity(gr, c.user().alias) == GroupApi.MEMBER) throw new StandInServer.Fail(GroupApi.NOT_ALLOWED, "only the owner and admins may do this");
        return gr;
    }

    StandInServer.Group owned(StandInServer.Call c, GroupApi g) throws StandInServer.Fail {
        StandInServer.Group gr = g.memberOf(c);
        if (!gr.owner.equals(c.user().alias)) throw new StandInServer.Fail(GroupApi.NOT_ALLOWED, "only the owner may do this");
        return gr;
    }

    /** The named members, all of them ordinary members of the group (admins and the owner are not muted or banned). */
    List<String> ordinary(StandInServer.Group gr, String joined) throws StandInServer.Fail {
        List<String> ids = GroupApi.ids(joined);
        if (ids.isEmpty()) throw new StandInServer.Fail(1, "choose the members");
        for (String alias : ids) {
            if (!gr.members.contains(alias)) throw new StandInServer.Fail(1, "this user is not in the group");
            if (GroupApi.identity(gr, alias) != GroupApi.MEMBER) throw new StandInServer.Fail(GroupApi.NOT_ALLOWED, "the owner and admins cannot be restricted");
        }
        return ids;
    }

    Object admins(StandInServer.Call c, GroupApi g, boolean appoint) throws StandInServer.Fail {
        StandInServer.Group gr = owned(c, g);
        List<String> ids = GroupApi.ids(c.p("memberId"));
        if (ids.isEmpty()) throw new StandInServer.Fail(1, "choose the members");
        for (String alias : ids) {
            if (!gr.members.contains(alias) || alias.equals(gr.owner)) throw new StandInServer.Fail(1, "this user is not an ordinary member of the group");
        }
        for (String alias : ids) {
            if (appoint) {
                gr.admins.add(alias);
                State st = state(gr);
                st.muted.remove(alias);
                grabBanned(gr).remove(alias);
            } else {
                gr.admins.remove(alias);
            }
        }
        settingsChanged(gr, c.user(), ids.size() + (appoint ? " admin(s) appointed" : " admin(s) removed"));
        return null;
    }

    /** Toggles a switch of setGroupBase (types 4-10); the caller's role is checked here. */
    void toggle(StandInServer.Group gr, StandInServer.User u, int type) throws StandInServer.Fail {
        int role = GroupApi.identity(gr, u.alias);
        if (role == GroupApi.MEMBER) throw new StandInServer.Fail(GroupApi.NOT_ALLOWED, "only the owner and admins may change the group");
        if ((type == SCREEN_NOTICE || type == STOP_ADS) && role != 1) throw new StandInServer.Fail(GroupApi.NOT_ALLOWED, "only the owner may change this");
        State st = state(gr);
        boolean on = !st.on(type);
        st.switches.put(type, on);
        if (type == SCREEN_NOTICE) {
            g(gr, u, 33, u.nickName + (on ? " turned on the screenshot notice" : " turned off the screenshot notice"));
        } else {
            settingsChanged(gr, u, "group setting " + type + (on ? " on" : " off"));
        }
    }

    private void g(StandInServer.Group gr, StandInServer.User u, int code, String text) {
        GroupApi.of(s).fanOut(gr, u, code, text);
    }

    void settingsChanged(StandInServer.Group gr, StandInServer.User u, String text) {
        g(gr, u, SETTINGS_CHANGED, text);
    }

    /** A join while invite approval is on waits here; the owner and admins are told (code 16). */
    boolean holdJoin(StandInServer.Group gr, StandInServer.User u, String inviter) {
        State st = state(gr);
        if (!st.on(AUDIT) || gr.members.contains(u.alias)) return false;
        st.pending.put(u.alias, inviter);
        for (String alias : new ArrayList<>(gr.members)) {
            if (GroupApi.identity(gr, alias) != GroupApi.MEMBER) {
                s.push(alias, s.gson.toJson(new Object[]{GroupApi.of(s).record(gr, u, 16, u.nickName + " asks to join the group")}));
            }
        }
        return true;
    }

    /** The owner and admins may invite back one who left or was removed, friend or not. */
    boolean mayReinvite(StandInServer.Group gr, StandInServer.User u, String alias) {
        return GroupApi.identity(gr, u.alias) != GroupApi.MEMBER && state(gr).gone.containsKey(alias);
    }

    /** What ChatActivity reads of the group for this user (CurrentGroupSetForUserBean, without groupStatus/isFreeze). */
    Map<String, Object> userSet(StandInServer.Group gr, StandInServer.User u) {
        State st = state(gr);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userIdentity", GroupApi.identity(gr, u.alias));
        m.put("isBanned", st.on(MUTE_ALL));
        m.put("bannedTime", st.isMuted(u.alias) ? st.muted.get(u.alias) : 0L);
        m.put("isGrad", grabBanned(gr).contains(u.alias));
        m.put("gradCount", parse(st.gradCount));
        m.put("gradTime", parse(st.gradTime));
        m.put("isAdvertIntercept", st.on(STOP_ADS));
        m.put("isMemberProtect", st.on(PROTECT));
        m.put("isScreenNotice", st.on(SCREEN_NOTICE));
        return m;
    }

    /** An ordinary member who is muted, or while the whole group is muted, may not send; a send counts as activity. */
    void maySend(StandInServer.Group gr, StandInServer.User u) throws StandInServer.Fail {
        State st = state(gr);
        if (GroupApi.identity(gr, u.alias) == GroupApi.MEMBER && (st.on(MUTE_ALL) || st.isMuted(u.alias))) {
            throw new StandInServer.Fail(GroupApi.NOT_ALLOWED, "you are muted in this group");
        }
        st.lastActive.put(u.alias, System.currentTimeMillis());
    }

    private static int parse(String n) {
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Records that a member left (2) or was removed (0). */
    void left(StandInServer.Group gr, String alias, int how) {
        State st = state(gr);
        st.gone.put(alias, how);
        st.muted.remove(alias);
        grabBanned(gr).remove(alias);
        gr.admins.remove(alias);
    }

    Object rows(StandInServer.Group gr, boolean marked, String key, java.util.function.Predicate<String> isMarked) {
        List<Object> rows = new ArrayList<>();
        for (String alias : gr.members) {
            StandInServer.User of = s.users.get(alias);
            if (isMarked.test(alias) != marked || !of.nickName.contains(key)) continue;
            if (!marked && GroupApi.identity(gr, alias) != GroupApi.MEMBER) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("userId", alias);
            r.put("nickName", of.nickName);
            r.put("avatarUrl", of.avatarUrl);
            r.put("userGroupRemark", gr.remarks.getOrDefault(alias, ""));
            rows.add(r);
        }
        return StandInServer.list(rows);
    }
}
