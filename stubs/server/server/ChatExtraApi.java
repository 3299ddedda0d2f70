// Stands in for the app's backend: the chat extras (system notices, the chat
// collection, recall, complaints, the screenshot notice). Recall and the screenshot notice
// are fanned out over the chat socket as the protocol sets out (codes 32 and 33).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

public final class ChatExtraApi {

    /** The complaint causes the backend offers, code to text. */
    public static final String[] CAUSES = {"Fraud", "Harassment", "Pornography", "Gambling", "Other"};

    private static final Map<StandInServer, ChatExtraApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    /** System notices by id: title. */
    public final Map<String, String> notices = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The notice ids each user has read (asked for). */
    public final Map<String, List<String>> noticesRead = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The chat collection by alias, oldest first: id, type, content, createTime. */
    public final Map<String, List<Map<String, Object>>> collections = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The complaints received, oldest first (the request's fields plus from). */
    public final List<Map<String, Object>> complaints = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong nextId = new AtomicLong(1);
    private final StandInServer s;

    private ChatExtraApi(StandInServer s) {
        this.s = s;
    }

    /** The chat-extras state of a running stand-in (for tests that set up or read it). */
    public static ChatExtraApi of(StandInServer s) {
        return APIS.get(s);
    }

    public static void install(StandInServer s) {
        ChatExtraApi api = new ChatExtraApi(s);
        APIS.put(s, api);
        s.on("/sys/notice/list", c -> {
            StandInServer.User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : c.p("ids").split(",")) {
                String title = api.notices.get(id.trim());
                if (title == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", id.trim());
                m.put("title", title);
                list.add(m);
                api.noticesRead.computeIfAbsent(me.alias, k -> new ArrayList<>()).add(id.trim());
            }
            return StandInServer.list(list);
        });
        s.on("/user/collection/save", c -> {
            StandInServer.User me = c.user();
            if (c.p("content").isEmpty()) throw new StandInServer.Fail(1, "nothing to collect");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(api.nextId.getAndIncrement()));
            m.put("type", Integer.parseInt(c.p("type")));
            m.put("content", c.p("content"));
            m.put("createTime", StandInServer.now());
            api.collections.computeIfAbsent(me.alias, k -> Collections.synchronizedList(new ArrayList<>())).add(m);
            return null;
        });
        s.on("/user/collection/list", c -> {
            StandInServer.User me = c.user();
            int type = Integer.parseInt(c.p("type").isEmpty() ? "0" : c.p("type"));
            int page = Integer.parseInt(c.p("pageNumber").isEmpty() ? "1" : c.p("pageNumber"));
            int size = Integer.parseInt(c.p("pageSize").isEmpty() ? "10" : c.p("pageSize"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : api.collections.getOrDefault(me.alias, new ArrayList<>())) {
                // type 0 is every kind, newest first
                if (type == 0 || ((Integer) m.get("type")) == type) mine.add(0, m);
            }
            int from = Math.min(mine.size(), (Math.max(page, 1) - 1) * size);
            return StandInServer.list(mine.subList(from, Math.min(mine.size(), from + size)));
        });
        s.on("/user/collection/deleteById", c -> {
            StandInServer.User me = c.user();
            List<Map<String, Object>> mine = api.collections.getOrDefault(me.alias, new ArrayList<>());
            if (!mine.removeIf(m -> m.get("id").equals(c.p("id")))) throw new StandInServer.Fail(1, "no such collection");
            return null;
        });
        s.on("/complain/getCauseList", c -> {
            c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < CAUSES.length; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", i + 1);
                m.put("cause", CAUSES[i]);
                list.add(m);
            }
            return StandInServer.list(list);
        });
        s.on("/complain/addComplain", c -> {
            StandInServer.User me = c.user();
            int type = Integer.parseInt(c.p("type"));
            if (type == 1 ? !s.users.containsKey(c.p("objId")) : !s.groups.containsKey(parse(c.p("objId")))) {
                throw new StandInServer.Fail(1, "the reported user or group does not exist");
            }
            if (c.p("content").isEmpty() || c.p("phone").isEmpty() || c.p("pic").isEmpty()) {
                throw new StandInServer.Fail(1, "content, phone and pictures are required");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"code", "cause", "pic", "content", "phone", "objId", "type"}) m.put(k, c.p(k));
            m.put("from", me.alias);
            api.complaints.add(m);
            return null;
        });
        s.on("/message/undoMessage", c -> {
            StandInServer.User me = c.user();
            Map<String, Object> found = null;
            List<Map<String, Object>> stored = ChatApi.stored(s);
            synchronized (stored) {
                for (Map<String, Object> r : stored) {
                    if (r.get("messageId").equals(c.p("messageId"))) found = r;
                }
                if (found == null) throw new StandInServer.Fail(1, "no such message");
                if (!me.alias.equals(found.get("from"))) throw new StandInServer.Fail(1, "only the sender can recall a message");
                stored.remove(found);
            }
            Map<String, Object> record = new LinkedHashMap<>(found);
            record.put("code", 32);
            record.put("data", me.nickName + " recalled a message");
            record.put("createTime", StandInServer.now());
            if (found.containsKey("groupId")) {
                StandInServer.Group g = s.groups.get(parse(String.valueOf(found.get("groupId"))));
                if (g != null) for (String member : g.members) push(s, member, record, "group_" + g.id);
            } else {
                String to = String.valueOf(found.get("to"));
                push(s, me.alias, record, "friend_" + to);
                push(s, to, record, "friend_" + me.alias);
            }
            return null;
        });
        s.on("/groupSet/screensHotsNotice", c -> {
            StandInServer.User me = c.user();
            StandInServer.Group g = s.groups.get(parse(c.p("groupId")));
            if (g == null || !g.members.contains(me.alias)) throw new StandInServer.Fail(500, "you are not in this group");
            if (c.p("url").isEmpty()) throw new StandInServer.Fail(1, "the screenshot is missing");
            GroupManageApi.of(s).screenshot(g, me, c.p("url"));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("code", 33);
            record.put("messageId", System.currentTimeMillis() + me.alias);
            record.put("from", me.alias);
            record.put("to", String.valueOf(g.id));
            record.put("groupId", String.valueOf(g.id));
            record.put("groupName", g.name);
            record.put("data", me.nickName + " took a screenshot of the chat");
            record.put("url", c.p("url"));
            record.put("createTime", StandInServer.now());
            record.put("userName", me.nickName);
            record.put("avatarUrl", me.avatarUrl);
            for (String member : g.members) {
                if (!member.equals(me.alias)) push(s, member, record, "group_" + g.id);
            }
            return null;
        });
    }

    /** Sends a system notice (code 500) to every user and keeps it for /sys/notice/list. */
    public String notice(String title) {
        String id = String.valueOf(nextId.getAndIncrement());
        notices.put(id, title);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("code", 500);
        record.put("messageId", id);
        record.put("data", title);
        record.put("createTime", StandInServer.now());
        for (String alias : new ArrayList<>(s.users.keySet())) push(s, alias, record, "system");
        return id;
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void push(StandInServer s, String alias, Map<String, Object> record, String windowId) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.put("windowId", windowId);
        s.push(alias, s.gson.toJson(Arrays.asList(copy)));
    }
}
