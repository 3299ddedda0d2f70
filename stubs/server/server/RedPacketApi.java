// The stand-in backend's red packets and transfers. Money moves between the two
// balances of WalletApi: a packet's amount leaves the sender when it is made and is split into parts
// (lucky: random parts adding up to the total; ordinary and one-to-one: equal parts); each grab
// credits one part to the grabber, once; an emptied packet answers 400; a member banned from grabbing
// in a group is refused. A transfer leaves the sender at once and waits: accepting credits the
// receiver, returning credits the sender back. Every step pushes its chat record over the socket:
// code 3 (packet sent), 4 (packet grabbed), 6 (transfer sent), 7 (accepted), 8 (returned).
package server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class RedPacketApi {

    /** Answer codes: 400 is what the app reads as "already grabbed / nothing left". */
    public static final int OVER = 400, BANNED = 3101;
    /**
     * A chat record's status, in the words ChatActivity compares (a code-3 bubble still "sent" is
     * opened with isOver, a finished one shows its records) and ReceiveTransferActivity returns.
     */
    public static final String SENT = "已发送", DONE = "领取完成", ACCEPTED = "转账完成", RETURNED = "已退回";
    /** Record types in the wallet's movements (RecordFragment draws them by type). */
    public static final int RED_PACKET = 4, TRANSFER = 5;
    /** The kind of packet by packetType, as the records list names it (RedPacketSendFragment's title). */
    static final String[] KINDS = {"", "Red packet", "Lucky red packet", "Ordinary red packet", "Exclusive red packet"};

    public static class Packet {
        public String serialNumber, messageId, from, receivedId, remark, createTime;
        /** 1 to a friend, 2 lucky, 3 ordinary, 4 exclusive. */
        public int packetType, payChannel, redCoverType;
        public Long groupId;
        /** Who may grab (exclusive / friend packets); empty = every group member but the sender. */
        public final Set<String> only = new LinkedHashSet<>();
        public BigDecimal amount;
        public final List<BigDecimal> parts = new ArrayList<>();
        /** grabber alias -> {amount, time}, in grab order. */
        public final Map<String, String[]> grabbed = new LinkedHashMap<>();
    }

    public static class Transfer {
        public String serialNumber, messageId, from, to, remark, createTime, completeTime;
        public Long groupId;
        public BigDecimal amount;
        public boolean ali;
        /** 1 waiting, 2 accepted, 3 returned. */
        public int status = 1;
    }

    private static final Map<StandInServer, RedPacketApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    public final Map<String, Packet> packets = new ConcurrentHashMap<>();
    public final Map<String, Transfer> transfers = new ConcurrentHashMap<>();
    /** Members banned from grabbing red packets, by group id. */
    public final Map<Long, Set<String>> banned = new ConcurrentHashMap<>();
    public boolean oneKeyGrab = true;
    private final Random random = new Random();
    private StandInServer s;

    public static RedPacketApi of(StandInServer s) {
        return INSTANCES.get(s);
    }

    public static void install(StandInServer s) {
        RedPacketApi r = new RedPacketApi();
        r.s = s;
        INSTANCES.put(s, r);
        s.on("/webox/redpacket/create", r::create);
        s.on("/webox/redpacket/isOver", c -> {
            c.user();
            Packet p = r.packet(c.p("serialNumber"));
            return p.parts.isEmpty() ? 2 : 1;
        });
        s.on("/webox/redpacket/grad", r::grab);
        s.on("/webox/redpacket/redRecords", c -> r.details(c.user(), r.packet(c.p("serialNumber"))));
        s.on("/webox/redpacket/list", r::records);
        s.on("/webox/redpacket/unGrad", r::unfinished);
        s.on("/sys/switch/getOneKeyGradSwitch", c -> {
            c.user();
            return r.oneKeyGrab;
        });
        // Whom an exclusive packet or a group transfer can go to (ChooseMemberActivity 1011/1012).
        s.on("/group/getCurrentGroupMembers", r::members);
        s.on("/webox/transfer/create", r::transfer);
        s.on("/webox/transfer/query", c -> r.query(c.user(), r.transfer(c.p("serialNumber"))));
        s.on("/webox/transfer/confirm", c -> r.finish(c, true));
        s.on("/webox/transfer/refuse", c -> r.finish(c, false));
        // Which group packet kinds are offered (RedPacketSwitchBean): a published file on OSS.
        Map<String, Object> sw = new LinkedHashMap<>();
        sw.put("swith", false);
        sw.put("orders", Arrays.asList(0, 1, 2));
        sw.put("remark", "");
        Oss.StoredObject o = new Oss.StoredObject();
        o.bytes = s.gson.toJson(sw).getBytes(StandardCharsets.UTF_8);
        o.contentType = "application/json;charset=UTF-8";
        o.etag = Integer.toHexString(Arrays.hashCode(o.bytes));
        s.oss.objects.put("sys/wallet/swithh/pinRedpacketSwith.json", o);
    }

    // ---- red packets

    synchronized Map<String, Object> create(StandInServer.Call c) throws Exception {
        StandInServer.User me = c.user();
        WalletApi wallet = WalletApi.of(s);
        WalletApi.Wallet w = wallet.of(me);
        int type = WalletApi.toInt(c.p("packetType"), 0);
        int count = WalletApi.toInt(c.p("packetCount"), 0);
        if (type < 1 || type > 4 || count < 1 || count > 100) throw new StandInServer.Fail(WalletApi.REFUSED, "invalid red packet");
        boolean ali = payChannel(c);
        BigDecimal single = c.p("singleAmount").isEmpty() ? null : WalletApi.amount(c.p("singleAmount"));
        BigDecimal total = c.p("amount").isEmpty() ? null : WalletApi.amount(c.p("amount"));
        if (total == null && single == null) throw new StandInServer.Fail(WalletApi.REFUSED, "invalid amount");
        if (total == null) total = single.multiply(BigDecimal.valueOf(count));
        if ((type == 1 || type == 4) && total.compareTo(new BigDecimal("200")) > 0) {
            throw new StandInServer.Fail(WalletApi.REFUSED, "a single red packet cannot exceed 200");
        }
        if (total.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(count))) < 0) {
            throw new StandInServer.Fail(WalletApi.REFUSED, "each red packet must be at least 0.01");
        }
        Packet p = new Packet();
        p.from = me.alias;
        p.packetType = type;
        p.receivedId = c.p("receivedId");
        if ("1".equals(c.p("gp"))) {
            StandInServer.User to = s.users.get(p.receivedId);
            if (to == null) throw new StandInServer.Fail(WalletApi.REFUSED, "user not found");
            p.only.add(to.alias);
        } else {
            StandInServer.Group g = group(p.receivedId);
            if (!g.members.contains(me.alias)) throw new StandInServer.Fail(500, "you are not in this group");
            p.groupId = g.id;
            if (type == 4) {
                if (!g.members.contains(c.p("receivedIds"))) throw new StandInServer.Fail(WalletApi.REFUSED, "choose who receives it");
                p.only.add(c.p("receivedIds"));
            }
        }
        wallet.checkPayPassword(w, c.p("payPassword"));
        if (total.compareTo(ali ? w.ali : w.bank) > 0) throw new StandInServer.Fail(WalletApi.INSUFFICIENT, "insufficient balance");
        p.amount = total;
        p.parts.addAll(type == 2 ? lucky(total, count) : equal(total, count));
        p.remark = c.p("remark");
        p.payChannel = WalletApi.toInt(c.p("payChannel"), 2);
        p.redCoverType = WalletApi.toInt(c.p("redCoverType"), 0);
        p.serialNumber = UUID.randomUUID().toString().replace("-", "");
        p.messageId = System.currentTimeMillis() + me.alias;
        p.createTime = StandInServer.now();
        move(w, ali, "Red packet sent", total, false);
        packets.put(p.serialNumber, p);
        Map<String, Object> record = record(3, p.messageId, me, p.serialNumber, total, p.remark, p.payChannel);
        record.put("redCoverType", p.redCoverType);
        record.put("receiveIds", String.join(",", p.only));
        fanOut(record, me.alias, p.groupId, p.receivedId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", p.serialNumber);
        return data;
    }

    synchronized Map<String, Object> grab(StandInServer.Call c) throws Exception {
        StandInServer.User me = c.user();
        Packet p = packet(c.p("serialNumber"));
        if (p.groupId != null) {
            StandInServer.Group g = s.groups.get(p.groupId);
            if (g == null || !g.members.contains(me.alias)) throw new StandInServer.Fail(500, "you are not in this group");
            Set<String> ban = banned.get(p.groupId);
            if (ban != null && ban.contains(me.alias)) throw new StandInServer.Fail(BANNED, "you are banned from grabbing red packets in this group");
        }
        if (!p.only.isEmpty() && !p.only.contains(me.alias)) throw new StandInServer.Fail(WalletApi.REFUSED, "this red packet is not for you");
        if (p.only.isEmpty() && p.from.equals(me.alias)) throw new StandInServer.Fail(WalletApi.REFUSED, "you cannot grab your own red packet");
        if (p.grabbed.containsKey(me.alias)) throw new StandInServer.Fail(OVER, "you have already grabbed this red packet");
        if (p.parts.isEmpty()) throw new StandInServer.Fail(OVER, "the red packets have all been grabbed");
        BigDecimal part = p.parts.remove(0);
        p.grabbed.put(me.alias, new String[]{WalletApi.money(part), StandInServer.now()});
        move(WalletApi.of(s).of(me), p.payChannel == 3, "Red packet received", part, true);
        Map<String, Object> record = record(4, System.currentTimeMillis() + me.alias, me, p.serialNumber, part, p.remark, p.payChannel);
        Map<String, Object> data = data(record);
        data.put("messageId", p.messageId);
        data.put("receiveIds", me.alias);
        data.put("status", p.parts.isEmpty() ? DONE : SENT);
        record.put("status", p.parts.isEmpty() ? DONE : SENT);
        data.put("showType", p.parts.isEmpty() ? "2" : "1");
        record.put("data", s.gson.toJson(data));
        record.put("receiveIds", me.alias);
        // the grabber and the sender see the notice
        String window = p.groupId != null ? "group_" + p.groupId : null;
        push(me.alias, record, window != null ? window : "friend_" + p.from);
        if (!p.from.equals(me.alias)) push(p.from, record, window != null ? window : "friend_" + me.alias);
        sent.add(record);
        return details(me, p);
    }

    Map<String, Object> details(StandInServer.User me, Packet p) {
        StandInServer.User from = s.users.get(p.from);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", String.valueOf(p.packetType));
        d.put("alias", p.from);
        d.put("avatarUrl", from.avatarUrl);
        d.put("nickName", from.nickName);
        d.put("remark", p.remark);
        String[] mine = p.grabbed.get(me.alias);
        d.put("amount", mine != null ? mine[0] : WalletApi.money(p.amount));
        d.put("status", p.parts.isEmpty() ? "2" : "1");
        d.put("createTime", p.createTime);
        d.put("allNum", String.valueOf(p.parts.size() + p.grabbed.size()));
        d.put("receiverNum", String.valueOf(p.grabbed.size()));
        BigDecimal got = BigDecimal.ZERO;
        List<Object> receivers = new ArrayList<>();
        for (Map.Entry<String, String[]> e : p.grabbed.entrySet()) {
            got = got.add(new BigDecimal(e.getValue()[0]));
            StandInServer.User u = s.users.get(e.getKey());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("alias", u.alias);
            r.put("amount", e.getValue()[0]);
            r.put("avatarUrl", u.avatarUrl);
            r.put("createDateTime", e.getValue()[1]);
            r.put("nickName", u.nickName);
            r.put("remark", "");
            StandInServer.Friend f = me.friends.get(u.alias);
            r.put("friendRemark", f == null ? "" : f.remark);
            receivers.add(r);
        }
        d.put("receivedAmount", WalletApi.money(got));
        d.put("payCode", p.payChannel);
        d.put("receivers", receivers);
        return d;
    }

    /** redType 1: packets I sent, 2: packets I grabbed; dataBegin/dataSize page the newest first. */
    Map<String, Object> records(StandInServer.Call c) throws StandInServer.Fail {
        StandInServer.User me = c.user();
        boolean sent = "1".equals(c.p("redType"));
        List<Packet> all = new ArrayList<>(packets.values());
        all.sort((a, b) -> b.createTime.compareTo(a.createTime));
        List<Object> list = new ArrayList<>();
        for (Packet p : all) {
            if (sent ? !p.from.equals(me.alias) : !p.grabbed.containsKey(me.alias)) continue;
            StandInServer.User from = s.users.get(p.from);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("redId", p.serialNumber);
            m.put("alias", p.from);
            m.put("nickName", from.nickName);
            m.put("amount", sent ? WalletApi.money(p.amount) : p.grabbed.get(me.alias)[0]);
            m.put("size", p.parts.size() + p.grabbed.size());
            m.put("type", KINDS[p.packetType]);
            m.put("addTime", sent ? p.createTime : p.grabbed.get(me.alias)[1]);
            list.add(m);
        }
        int begin = Math.max(0, WalletApi.toInt(c.p("dataBegin"), 0));
        int size = WalletApi.toInt(c.p("dataSize"), 20);
        return StandInServer.list(list.subList(Math.min(begin, list.size()), Math.min(begin + size, list.size())));
    }

    /** A group's packets that still have parts and that I have not grabbed. */
    Map<String, Object> unfinished(StandInServer.Call c) throws StandInServer.Fail {
        StandInServer.User me = c.user();
        StandInServer.Group g = group(c.p("groupId"));
        if (!g.members.contains(me.alias)) throw new StandInServer.Fail(500, "you are not in this group");
        List<Object> list = new ArrayList<>();
        for (Packet p : packets.values()) {
            if (!Long.valueOf(g.id).equals(p.groupId) || p.parts.isEmpty() || p.grabbed.containsKey(me.alias)) continue;
            if (p.from.equals(me.alias) || (!p.only.isEmpty() && !p.only.contains(me.alias))) continue;
            StandInServer.User from = s.users.get(p.from);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("serialNumber", p.serialNumber);
            m.put("amount", WalletApi.money(p.amount));
            m.put("avatarUrl", from.avatarUrl);
            m.put("createTime", p.createTime);
            m.put("nickName", from.nickName);
            m.put("remark", p.remark);
            list.add(m);
        }
        return StandInServer.list(list);
    }

    /** The group's members other than me, whose nickname contains searchKey. */
    Map<String, Object> members(StandInServer.Call c) throws StandInServer.Fail {
        StandInServer.User me = c.user();
        StandInServer.Group g = group(c.p("groupId"));
        if (!g.members.contains(me.alias)) throw new StandInServer.Fail(500, "you are not in this group");
        List<Object> list = new ArrayList<>();
        for (String alias : g.members) {
            StandInServer.User u = s.users.get(alias);
            if (alias.equals(me.alias) || !u.nickName.contains(c.p("searchKey"))) continue;
            StandInServer.Friend f = me.friends.get(alias);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", alias);
            m.put("friendId", alias);
            m.put("nickName", u.nickName);
            m.put("avatarUrl", u.avatarUrl);
            m.put("userGroupRemark", g.remarks.getOrDefault(alias, ""));
            m.put("friendRemark", f == null ? "" : f.remark);
            m.put("userIdentity", alias.equals(g.owner) ? 64 : g.admins.contains(alias) ? 32 : 0);
            list.add(m);
        }
        return StandInServer.list(list);
    }

    // ---- transfers

    synchronized Map<String, Object> transfer(StandInServer.Call c) throws Exception {
        StandInServer.User me = c.user();
        WalletApi wallet = WalletApi.of(s);
        WalletApi.Wallet w = wallet.of(me);
        BigDecimal amount = WalletApi.amount(c.p("amount"));
        boolean ali = payChannel(c);
        Transfer t = new Transfer();
        t.from = me.alias;
        // gp 1: to the friend receivedId; gp 2: to the member receivedIds in the group receivedId
        if ("2".equals(c.p("gp"))) {
            StandInServer.Group g = group(c.p("receivedId"));
            if (!g.members.contains(me.alias) || !g.members.contains(c.p("receivedIds"))) {
                throw new StandInServer.Fail(500, "the receiver is not in this group");
            }
            t.groupId = g.id;
            t.to = c.p("receivedIds");
        } else {
            t.to = c.p("receivedId");
        }
        if (!s.users.containsKey(t.to) || t.to.equals(me.alias)) throw new StandInServer.Fail(WalletApi.REFUSED, "user not found");
        wallet.checkPayPassword(w, c.p("payPassword"));
        if (amount.compareTo(ali ? w.ali : w.bank) > 0) throw new StandInServer.Fail(WalletApi.INSUFFICIENT, "insufficient balance");
        t.amount = amount;
        t.ali = ali;
        t.remark = c.p("remark");
        t.serialNumber = UUID.randomUUID().toString().replace("-", "");
        t.messageId = System.currentTimeMillis() + me.alias;
        t.createTime = StandInServer.now();
        move(w, ali, "Transfer sent", amount, false);
        transfers.put(t.serialNumber, t);
        Map<String, Object> record = record(6, t.messageId, me, t.serialNumber, amount, t.remark, ali ? 3 : 2);
        record.put("receiveIds", t.to);
        Map<String, Object> data = data(record);
        data.put("toId", t.to);
        data.put("receiveIds", t.to);
        record.put("data", s.gson.toJson(data));
        fanOut(record, me.alias, t.groupId, t.to);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("orderNo", t.serialNumber);
        return answer;
    }

    Map<String, Object> query(StandInServer.User me, Transfer t) throws StandInServer.Fail {
        if (!me.alias.equals(t.from) && !me.alias.equals(t.to)) throw new StandInServer.Fail(WalletApi.REFUSED, "no such transfer");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("amount", WalletApi.money(t.amount));
        d.put("statusValue", String.valueOf(t.status));
        d.put("status", t.status == 1 ? "Waiting to be accepted" : t.status == 2 ? "Accepted" : "Returned");
        d.put("createDateTime", t.createTime);
        d.put("completeDateTime", t.completeTime == null ? "" : t.completeTime);
        return d;
    }

    /** The receiver accepts (credited) or returns (the sender is credited back) a waiting transfer. */
    synchronized Object finish(StandInServer.Call c, boolean accept) throws StandInServer.Fail {
        StandInServer.User me = c.user();
        Transfer t = transfer(c.p("serialNumber"));
        if (!me.alias.equals(t.to)) throw new StandInServer.Fail(WalletApi.REFUSED, "only the receiver can do that");
        if (t.status != 1) throw new StandInServer.Fail(OVER, "this transfer is already done");
        t.status = accept ? 2 : 3;
        t.completeTime = StandInServer.now();
        StandInServer.User payee = accept ? me : s.users.get(t.from);
        move(WalletApi.of(s).of(payee), t.ali, accept ? "Transfer received" : "Transfer returned", t.amount, true);
        Map<String, Object> record = record(accept ? 7 : 8, System.currentTimeMillis() + me.alias, me, t.serialNumber, t.amount, t.remark, t.ali ? 3 : 2);
        Map<String, Object> data = data(record);
        data.put("messageId", t.messageId);
        data.put("toId", t.from);
        data.put("status", accept ? ACCEPTED : RETURNED);
        record.put("status", accept ? ACCEPTED : RETURNED);
        record.put("showType", "2");
        data.put("showType", "2");
        record.put("data", s.gson.toJson(data));
        fanOut(record, me.alias, t.groupId, t.from);
        return null;
    }

    // ---- helpers

    /** payChannel 3 pays from the Alipay balance, 2 from the wallet balance; a bank card (1) is not served here. */
    private static boolean payChannel(StandInServer.Call c) throws StandInServer.Fail {
        String ch = c.p("payChannel");
        if ("3".equals(ch)) return true;
        if ("2".equals(ch) || ch.isEmpty()) return false;
        throw new StandInServer.Fail(WalletApi.UNPAID, "payment not completed");
    }

    private List<BigDecimal> equal(BigDecimal total, int count) {
        long cents = total.movePointRight(2).longValueExact();
        List<BigDecimal> parts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            parts.add(BigDecimal.valueOf(cents / count + (i < cents % count ? 1 : 0), 2));
        }
        return parts;
    }

    /** Random parts of at least one cent each that add up to the total. */
    private List<BigDecimal> lucky(BigDecimal total, int count) {
        long cents = total.movePointRight(2).longValueExact();
        List<BigDecimal> parts = new ArrayList<>();
        long left = cents;
        for (int i = count; i > 1; i--) {
            long max = Math.max(1, Math.min(left - (i - 1), 2 * left / i));
            long part = 1 + (long) (random.nextDouble() * max);
            part = Math.min(part, left - (i - 1));
            parts.add(BigDecimal.valueOf(part, 2));
            left -= part;
        }
        parts.add(BigDecimal.valueOf(left, 2));
        Collections.shuffle(parts, random);
        return parts;
    }

    private static void move(WalletApi.Wallet w, boolean ali, String desc, BigDecimal amount, boolean in) {
        if (ali) w.ali = in ? w.ali.add(amount) : w.ali.subtract(amount);
        else w.bank = in ? w.bank.add(amount) : w.bank.subtract(amount);
        WalletApi.Movement m = new WalletApi.Movement();
        m.type = desc.startsWith("Red") ? RED_PACKET : TRANSFER;
        m.typeDesc = desc;
        m.flag = in ? 1 : 2;
        m.amount = WalletApi.money(amount);
        m.balance = WalletApi.money(ali ? w.ali : w.bank);
        m.createTime = StandInServer.now();
        w.records.add(m);
    }

    private Packet packet(String serial) throws StandInServer.Fail {
        Packet p = packets.get(serial);
        if (p == null) throw new StandInServer.Fail(WalletApi.REFUSED, "no such red packet");
        return p;
    }

    private Transfer transfer(String serial) throws StandInServer.Fail {
        Transfer t = transfers.get(serial);
        if (t == null) throw new StandInServer.Fail(WalletApi.REFUSED, "no such transfer");
        return t;
    }

    private StandInServer.Group group(String id) throws StandInServer.Fail {
        StandInServer.Group g = null;
        try {
            g = s.groups.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (g == null) throw new StandInServer.Fail(500, "the group does not exist");
        return g;
    }

    /** A chat record with its data JSON (RedPacketReceiveBean) and the same fields on the record. */
    private Map<String, Object> record(int code, String messageId, StandInServer.User me, String serial, BigDecimal amount, String remark, int payCode) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("messageId", messageId);
        r.put("from", me.alias);
        r.put("createTime", StandInServer.now());
        r.put("userName", me.nickName);
        r.put("nickName", me.nickName);
        r.put("avatarUrl", me.avatarUrl);
        r.put("serialNumber", serial);
        r.put("amount", WalletApi.money(amount));
        r.put("remark", remark);
        r.put("payCode", String.valueOf(payCode));
        r.put("status", SENT);
        r.put("showType", "1");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("serialNumber", serial);
        data.put("messageId", messageId);
        data.put("amount", WalletApi.money(amount));
        data.put("remark", remark);
        data.put("showType", "1");
        data.put("status", SENT);
        data.put("payCode", String.valueOf(payCode));
        data.put("alias", me.alias);
        data.put("avatarUrl", me.avatarUrl);
        data.put("nickName", me.nickName);
        r.put("data", s.gson.toJson(data));
        return r;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> data(Map<String, Object> record) {
        return s.gson.fromJson((String) record.get("data"), LinkedHashMap.class);
    }

    /** To a group's members (window group_id) or to both sides of a one-to-one chat. */
    private void fanOut(Map<String, Object> record, String me, Long groupId, String other) {
        if (groupId != null) {
            StandInServer.Group g = s.groups.get(groupId);
            record.put("to", String.valueOf(g.id));
            record.put("groupId", String.valueOf(g.id));
            record.put("groupName", g.name);
            record.put("groupPic", g.pic);
            for (String m : g.members) push(m, record, "group_" + g.id);
        } else {
            record.put("to", other);
            record.put("toId", other);
            push(me, record, "friend_" + other);
            push(other, record, "friend_" + me);
        }
        sent.add(record);
    }

    /** Every record pushed, oldest first (what the socket carried). */
    public final List<Map<String, Object>> sent = Collections.synchronizedList(new ArrayList<>());

    private void push(String alias, Map<String, Object> record, String windowId) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.put("windowId", windowId);
        List<Object> frame = new ArrayList<>();
        frame.add(copy);
        s.push(alias, s.gson.toJson(frame));
    }
}
