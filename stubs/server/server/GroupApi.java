// Stands in for the backend's group endpoints (groups part 1: list, create, apply, join, info,
// avatar/name/notice/nickname, members, invite/remove, clear, quit, disband). State: the shared
// Group records of StandInServer; the group-creation applications live here.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class GroupApi {

    /** The code the backend answers for a group that no longer exists. */
    public static final int GROUP_GONE = 500;
    /** The code for a request the caller's role does not allow. */
    public static final int NOT_ALLOWED = 403;

    private final StandInServer s;
    /** Users whose application to create groups has been made (the stand-in approves at once). */
    public final Set<String> mayCreate = ConcurrentHashMap.newKeySet();

    private GroupApi(StandInServer s) {
        this.s = s;
    }

    private static final Map<StandInServer, GroupApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** The group state of a running stand-in (for tests that set up or read it). */
    public static GroupApi of(StandInServer s) {
        return INSTANCES.get(s);
    }

    public static void install(StandInServer s) {
        GroupApi g = new GroupApi(s);
        INSTANCES.put(s, g);
        s.on("/group/getApplyStatus", c -> g.mayCreate.contains(c.user().alias));
        s.on("/group/addGroupApply", c -> {
            StandInServer.User u = c.user();
            if (!g.mayCreate.add(u.alias)) throw new StandInServer.Fail(1, "you may already create groups");
            return "application approved: you may now create groups";
        });
        s.on("/group/addGroup", g::build);
        s.on("/group/getGroupBaseInfo", c -> g.baseInfo(c.user(), c.p("groupId")));
        s.on("/group/joinGroup", g::join);
        s.on("/group/getGroupDetail", c -> g.detail(c.user(), g.memberOf(c)));
        s.on("/group/queryMemberInfo", g::memberInfo);
        s.on("/group/setGroupBase", g::setBase);
        s.on("/group/getCanInviteList", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = g.memberOf(c);
            List<Object> rows = new ArrayList<>();
            for (String alias : u.friends.keySet()) {
                if (!gr.members.contains(alias) && !u.friends.get(alias).black) rows.add(g.member(u, gr, s.users.get(alias)));
            }
            return StandInServer.list(rows);
        });
        s.on("/group/getCanDeleteList", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = g.memberOf(c);
            List<Object> rows = new ArrayList<>();
            if (identity(gr, u.alias) != MEMBER) {
                for (String alias : gr.members) {
                    if (identity(gr, alias) == MEMBER) rows.add(g.member(u, gr, s.users.get(alias)));
                }
            }
            return StandInServer.list(rows);
        });
        s.on("/group/addGroupMember", g::addMembers);
        s.on("/group/delMemberByMemberId", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = g.memberOf(c);
            if (identity(gr, u.alias) == MEMBER) throw new StandInServer.Fail(NOT_ALLOWED, "only the owner and admins may remove members");
            for (String alias : ids(c.p("memberId"))) {
                if (identity(gr, alias) == MEMBER && gr.members.remove(alias)) GroupManageApi.of(s).left(gr, alias, 0);
            }
            return null;
        });
        s.on("/groupSet/clearMessageRightAway", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = g.memberOf(c);
            if (identity(gr, u.alias) == MEMBER) throw new StandInServer.Fail(NOT_ALLOWED, "only the owner and admins may clear the group's messages");
            g.fanOut(gr, u, 52, "");
            return null;
        });
        s.on("/group/exitGroupByGroupId", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = g.memberOf(c);
            if (u.alias.equals(gr.owner)) throw new StandInServer.Fail(NOT_ALLOWED, "the owner disbands the group instead of quitting");
            gr.members.remove(u.alias);
            GroupManageApi.of(s).left(gr, u.alias, 2);
            return null;
        });
        s.on("/group/delGroup", c -> {
            StandInServer.User u = c.user();
            StandInServer.Group gr = g.memberOf(c);
            if (!u.alias.equals(gr.owner)) throw new StandInServer.Fail(NOT_ALLOWED, "only the owner may disband the group");
            s.groups.remove(gr.id);
            return null;
        });
        // a toggle, for a group (groupId) or a friend (friendId); shared with the chat settings
        s.on("/friends/setDisturb", c -> {
            StandInServer.User u = c.user();
            if (c.p("groupId").isEmpty()) {
                StandInServer.Friend f = u.friends.get(c.p("friendId"));
                if (f == null) throw new StandInServer.Fail(1, "not a friend");
                f.disturb = !f.disturb;
                return null;
            }
            StandInServer.Group gr = g.memberOf(c);
            if (!gr.disturb.remove(u.alias)) gr.disturb.add(u.alias);
            return null;
        });
        s.on("/groupSet/setGradInfo", c -> {
            c.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("count", Arrays.asList("0", "1", "2", "3", "5", "10"));
            m.put("time", Arrays.asList("0", "1", "5", "10", "30", "60"));
            return m;
        });
    }

    // ---- state helpers

    /** userIdentity of an ordinary member (GroupManageActivity and ChatActivity restrict identity 3). */
    public static final int MEMBER = 3;

    /** 1 the owner, 2 an admin, 3 an ordinary member (as GroupInfoActivity reads userIdentity). */
    static int identity(StandInServer.Group g, String alias) {
        if (alias.equals(g.owner)) return 1;
        return g.admins.contains(alias) ? 2 : MEMBER;
    }

    static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }

    StandInServer.Group group(String id) throws StandInServer.Fail {
        StandInServer.Group g = null;
        try {
            g = s.groups.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (g == null) throw new StandInServer.Fail(GROUP_GONE, "this group does not exist");
        return g;
    }

    /** The caller's group named by groupId; a caller outside it may not look or act. */
    StandInServer.Group memberOf(StandInServer.Call c) throws StandInServer.Fail {
        StandInServer.User u = c.user();
        StandInServer.Group g = group(c.p("groupId"));
        if (!g.members.contains(u.alias)) throw new StandInServer.Fail(GROUP_GONE, "you are not a member of this group");
        return g;
    }

    /** One MemberBaseBean row: {@code of} in group {@code g} as {@code viewer} sees them. */
    Map<String, Object> member(StandInServer.User viewer, StandInServer.Group g, StandInServer.User of) {
        Map<String, Object> m = s.person(viewer, of);
        m.put("id", of.alias);
        m.put("userIdentity", identity(g, of.alias));
        m.put("userGroupRemark", g.remarks.getOrDefault(of.alias, ""));
        m.put("inviteId", g.invitedBy.getOrDefault(of.alias, ""));
        return m;
    }

    /** Sends one chat record about group {@code g} to every member's socket. */
    void fanOut(StandInServer.Group g, StandInServer.User from, int code, String data) {
        for (String alias : new ArrayList<>(g.members)) {
            s.push(alias, s.gson.toJson(new Object[]{record(g, from, code, data)}));
        }
    }

    Map<String, Object> record(StandInServer.Group g, StandInServer.User from, int code, String data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("messageId", System.nanoTime() + from.alias);
        r.put("from", from.alias);
        r.put("to", String.valueOf(g.id));
        r.put("groupId", String.valueOf(g.id));
        r.put("groupName", g.name);
        r.put("groupPic", g.pic);
        r.put("windowId", "group_" + g.id);
        r.put("data", data);
        r.put("createTime", StandInServer.now());
        r.put("userName", from.nickName);
        r.put("nickName", from.nickName);
        r.put("avatarUrl", from.avatarUrl);
        return r;
    }

    // ---- answers

    Object build(StandInServer.Call c) throws Exception {
        StandInServer.User u = c.user();
        if (!mayCreate.contains(u.alias)) throw new StandInServer.Fail(NOT_ALLOWED, "apply for permission to create groups first");
        List<StandInServer.User> members = new ArrayList<>();
        for (String alias : ids(c.p("members"))) {
            StandInServer.User m = s.users.get(alias);
            if (m == null || !u.friends.containsKey(alias)) throw new StandInServer.Fail(1, "only friends can be put in a group");
            members.add(m);
        }
        if (members.isEmpty()) throw new StandInServer.Fail(1, "choose the members of the group");
        StandInServer.Group g = s.group(u, c.p("name"), members.toArray(new StandInServer.User[0]));
        for (StandInServer.User m : members) g.invitedBy.put(m.alias, u.alias);
        fanOut(g, u, 23, u.nickName + " created the group");
        return String.valueOf(g.id);
    }

    Object baseInfo(StandInServer.User u, String groupId) throws StandInServer.Fail {
        StandInServer.Group g = group(groupId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", g.name);
        m.put("pic", g.pic);
        m.put("userId", g.owner);
        m.put("createTime", g.createTime);
        m.put("memberSize", g.members.size());
        m.put("join", g.members.contains(u.alias));
        m.put("status", g.status);
        return m;
    }

    Object join(StandInServer.Call c) throws Exception {
        StandInServer.User u = c.user();
        StandInServer.Group g = group(c.p("groupId"));
        if (!g.status) throw new StandInServer.Fail(GROUP_GONE, "this group has been closed");
        if (!g.members.contains(c.p("inviteId"))) throw new StandInServer.Fail(1, "the invitation is no longer valid");
        if (GroupManageApi.of(s).holdJoin(g, u, c.p("inviteId"))) return "your request to join waits for approval";
        if (g.members.add(u.alias)) {
            g.invitedBy.put(u.alias, c.p("inviteId"));
        }
        return null;
    }

    Object detail(StandInServer.User u, StandInServer.Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupNum", String.valueOf(g.id));
        m.put("name", g.name);
        m.put("pic", g.pic);
        m.put("notice", g.notice);
        m.put("userIdentity", identity(g, u.alias));
        m.put("userGroupRemark", g.remarks.getOrDefault(u.alias, ""));
        GroupManageApi.State st = GroupManageApi.of(s).state(g);
        m.put("gradCount", st.gradCount);
        m.put("gradTime", st.gradTime);
        m.put("isGradAll", st.on(GroupManageApi.BAN_RED_PACKETS));
        m.put("isAudit", st.on(GroupManageApi.AUDIT));
        m.put("isBanned", st.on(GroupManageApi.MUTE_ALL));
        m.put("isMemberProtect", st.on(GroupManageApi.PROTECT));
        m.put("isScreenNotice", st.on(GroupManageApi.SCREEN_NOTICE));
        m.put("isAdvertIntercept", st.on(GroupManageApi.STOP_ADS));
        List<Object> members = new ArrayList<>();
        for (String alias : g.members) members.add(member(u, g, s.users.get(alias)));
        m.put("members", members);
        return m;
    }

    Object memberInfo(StandInServer.Call c) throws Exception {
        StandInServer.User u = c.user();
        StandInServer.Group g = memberOf(c);
        StandInServer.User of = s.users.get(c.p("memberId"));
        if (of == null || !g.members.contains(of.alias)) throw new StandInServer.Fail(1, "this user is not in the group");
        StandInServer.User inviter = s.users.get(g.invitedBy.getOrDefault(of.alias, ""));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", of.alias);
        m.put("nickName", of.nickName);
        m.put("avatarUrl", of.avatarUrl);
        m.put("gender", "0");
        m.put("userGroupRemark", g.remarks.getOrDefault(of.alias, ""));
        m.put("inviteId", inviter == null ? "" : inviter.alias);
        m.put("invitedInfo", inviter == null ? "" : "Invited by " + inviter.nickName);
        return m;
    }

    /** type 0 my nickname in the group, 1 avatar, 2 name, 3 notice (1-3: owner and admins only); 4-10 the management switches (GroupManageApi). */
    Object setBase(StandInServer.Call c) throws Exception {
        StandInServer.User u = c.user();
        StandInServer.Group g = memberOf(c);
        String value = c.p("value");
        int type;
        try {
            type = Integer.parseInt(c.p("type"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(1, "unknown setting");
        }
        if (type == 0) {
            g.remarks.put(u.alias, value);
            return null;
        }
        if (type >= 4 && type <= 10 && type != 7) {
            GroupManageApi.of(s).toggle(g, u, type);
            return null;
        }
        if (type < 1 || type > 3) throw new StandInServer.Fail(1, "unknown setting");
        if (identity(g, u.alias) == MEMBER) throw new StandInServer.Fail(NOT_ALLOWED, "only the owner and admins may change the group");
        Map<String, String> notice = new LinkedHashMap<>();
        if (type == 1) {
            g.pic = value;
            notice.put("tip", u.nickName + " changed the group avatar");
        } else if (type == 2) {
            if (value.trim().isEmpty()) throw new StandInServer.Fail(1, "the group name is empty");
            g.name = value;
            notice.put("tip", u.nickName + " renamed the group to " + value);
        } else {
            g.notice = value;
            notice.put("tip", u.nickName + " changed the group notice");
        }
        notice.put("content", g.notice);
        fanOut(g, u, 19, s.gson.toJson(notice));
        return null;
    }

    Object addMembers(StandInServer.Call c) throws Exception {
        StandInServer.User u = c.user();
        StandInServer.Group g = memberOf(c);
        Set<String> added = new LinkedHashSet<>();
        for (String alias : ids(c.p("memberId"))) {
            if (!s.users.containsKey(alias) || !u.friends.containsKey(alias) && !GroupManageApi.of(s).mayReinvite(g, u, alias)) throw new StandInServer.Fail(1, "only friends can be invited");
            if (g.members.add(alias)) {
                added.add(alias);
                g.invitedBy.put(alias, u.alias);
            }
        }
        if (added.isEmpty()) throw new StandInServer.Fail(1, "they are already in the group");
        for (String alias : added) {
            s.push(alias, s.gson.toJson(new Object[]{record(g, u, 23, u.nickName + " invited you to the group")}));
        }
        return null;
    }
}
