// The shop part of the backend stand-in: the goods catalogue (read from goods.json next to this
// class), the removal of a favourite, shipping addresses and orders with their states, and paying an order with
// the wallet balance.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Favourites live in the app's own store; removing one tells the server. Order states (order_status), as the order screens branch on them: {@link #UNPAID} (pay), {@link #PAID}
 * (paid, not shipped yet: a refund may be asked with a reason), {@link #SHIPPED} (confirm receipt),
 * {@link #RECEIVED} (a return may be sent with courier and tracking number), {@link #REFUND_ASKED} and
 * {@link #RETURN_SENT}. The order list's "status" is the tab: 0 all, 1 paid, 2 shipped, 3 completed,
 * 4 refunded. Shipping is the merchant's act: a test calls {@link #ship}. Paying takes the wallet's pay
 * password and debits its Alipay account balance (WalletApi); money from outside never arrives here, so
 * without balance the order stays unpaid.
 */
public class ShopApi {

    public static final int UNPAID = 0, PAID = 3, SHIPPED = 2, RECEIVED = 8, REFUND_ASKED = 4, RETURN_SENT = 9;
    /** The answer's code for a refused request (wrong pay password, too little balance, a wrong order state ...). */
    public static final int REFUSED = 1;
    static final int PAGE = 10;
    private static final Map<StandInServer, ShopApi> SHOPS = Collections.synchronizedMap(new WeakHashMap<>());

    public static class Address {
        public int id, is_default;
        public String name, phone, address, addrInfo;
    }

    public static class Order {
        public String order_sn, orderId, goods_name, goods_pic, goods_units, goods_num, order_amount, order_create_time;
        public String name, phone, address, addrInfo, refundAddress = "Returns desk, 1 Market Street";
        public String alias, reason = "", express_name = "", express_no = "";
        public int order_status;
    }

    public final JsonObject catalogue;
    public final Map<String, List<Address>> addresses = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    private final StandInServer s;
    private int nextId = 1;

    ShopApi(StandInServer s) {
        this.s = s;
        catalogue = JsonParser.parseReader(new InputStreamReader(ShopApi.class.getResourceAsStream("goods.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The shop of a running stand-in (its state, for tests). */
    public static ShopApi of(StandInServer s) {
        return SHOPS.get(s);
    }

    public static void install(StandInServer s) {
        ShopApi shop = new ShopApi(s);
        SHOPS.put(s, shop);
        s.on("/system/banner/list", c -> shop.rows("banners", "placeId", c.p("placeId")));
        s.on("/goods/category/list", c -> shop.rows("categories", "level", c.p("level")));
        s.on("/goods/goods/list", c -> page(shop.goods(c.p("categoryId"), c.p("name")), c.p("page")));
        s.on("/goods/goods/promote", c -> page(shop.promoted(c.p("id")), c.p("page")));
        s.on("/goods/goods", c -> shop.goods(num(c.p("id"))));
        s.on("/goods/goods/goodsListRecommend", c -> shop.recommend(c.p("categoryId"), num(c.p("goodsId"))));
        // The app keeps favourites in its own store; the server is told of a removal (and addGoodsToBag,
        // which no screen reaches, names this path too).
        s.on("/collection/del", c -> shop.unfavourite(c));
        s.on("/my/address/list", c -> shop.addressesOf(c.user()));
        s.on("/my/address/save", shop::saveAddress);
        s.on("/my/address/default", c -> shop.setDefault(c.user(), num(c.p("id"))));
        s.on("/my/address/delete", c -> shop.addressesOf(c.user()).remove(shop.address(c.user(), num(c.p("id")))));
        s.on("/order/pay", shop::newOrder);
        s.on("/onlinePay/recharge/order/pay/zfb", shop::pay);
        s.on("/order/getUidOrderList", c -> page(shop.ordersOf(c.user(), num(c.p("status"))), c.p("page")));
        // The app asks for an order's detail at this path (ApiService.orderDetail).
        s.on("/order/cancelOrder", c -> shop.order(c.user(), c.p("order_sn")));
        s.on("/order/confirmReceipt", c -> shop.move(c.user(), c.p("order_sn"), SHIPPED, RECEIVED));
        s.on("/order/cancelApply", c -> shop.askRefund(c));
        s.on("/order/cancel", c -> shop.sendReturn(c));
    }

    // ---- catalogue

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static List<Object> page(List<?> all, String page) {
        int p = Math.max(1, num(page));
        return new ArrayList<>(all.subList(Math.min(all.size(), (p - 1) * PAGE), Math.min(all.size(), p * PAGE)));
    }

    List<Object> rows(String table, String key, String value) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value.isEmpty() || o.get(key).getAsString().equals(value)) rows.add(o);
        }
        return rows;
    }

    List<JsonObject> goods(String categoryId, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean inCategory = num(categoryId) <= 0 || g.get("category_pid").getAsInt() == num(categoryId);
            if (inCategory && g.get("name").getAsString().toLowerCase().contains(name.toLowerCase())) rows.add(g);
        }
        return rows;
    }

    List<JsonObject> promoted(String id) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray ids = catalogue.getAsJsonObject("promotions").getAsJsonArray(id);
        if (ids != null) {
            for (JsonElement e : ids) rows.add(goodsOrNull(e.getAsInt()));
        }
        return rows;
    }

    JsonObject goodsOrNull(int id) {
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject goods(int id) throws StandInServer.Fail {
        JsonObject g = goodsOrNull(id);
        if (g == null) throw new StandInServer.Fail(REFUSED, "no such goods");
        return g;
    }

    List<JsonObject> recommend(String categoryId, int goodsId) {
        List<JsonObject> rows = goods(categoryId, "");
        rows.removeIf(g -> g.get("id").getAsInt() == goodsId);
        return rows;
    }

    // ---- favourites

    Object unfavourite(StandInServer.Call c) throws StandInServer.Fail {
        c.user();
        goods(num(c.p("obj_id")));
        return null;
    }

    // ---- addresses

    public List<Address> addressesOf(StandInServer.User u) {
        return addresses.computeIfAbsent(u.alias, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    Address address(StandInServer.User u, int id) throws StandInServer.Fail {
        for (Address a : addressesOf(u)) {
            if (a.id == id) return a;
        }
        throw new StandInServer.Fail(REFUSED, "no such address");
    }

    synchronized Object saveAddress(StandInServer.Call c) throws StandInServer.Fail {
        StandInServer.User u = c.user();
        for (String field : new String[]{"name", "phone", "address", "addrInfo"}) {
            if (c.p(field).trim().isEmpty()) throw new StandInServer.Fail(REFUSED, field + " is required");
        }
        Address a;
        if (c.p("id").isEmpty()) {
            a = new Address();
            a.id = nextId++;
            addressesOf(u).add(a);
        } else {
            a = address(u, num(c.p("id")));
        }
        a.name = c.p("name");
        a.phone = c.p("phone");
        a.address = c.p("address");
        a.addrInfo = c.p("addrInfo");
        if (num(c.p("is_default")) == 1 || addressesOf(u).size() == 1) setDefault(u, a.id);
        return null;
    }

    /** The default address comes first in the list, as the buy screen takes the first. */
    synchronized Object setDefault(StandInServer.User u, int id) throws StandInServer.Fail {
        Address chosen = address(u, id);
        List<Address> list = addressesOf(u);
        for (Address a : list) a.is_default = a == chosen ? 1 : 0;
        list.remove(chosen);
        list.add(0, chosen);
        return null;
    }

    // ---- orders

    /** Places an unpaid order; its data is the order body the payment call names as orderId. */
    synchronized Object newOrder(StandInServer.Call c) throws StandInServer.Fail {
        StandInServer.User u = c.user();
        Address a = address(u, num(c.p("address_id")));
        JsonObject g = goods(num(c.p("goods_id")));
        int n = num(c.p("num"));
        if (n < 1) throw new StandInServer.Fail(REFUSED, "wrong quantity");
        Order o = order(u, g.get("id").getAsInt(), n, UNPAID);
        o.goods_units = c.p("units");
        o.name = a.name;
        o.phone = a.phone;
        o.address = a.address;
        o.addrInfo = a.addrInfo;
        return o.orderId;
    }

    Order own(StandInServer.User u, String sn) throws StandInServer.Fail {
        Order o = orders.get(sn);
        if (o == null || !o.alias.equals(u.alias)) throw new StandInServer.Fail(REFUSED, "no such order");
        return o;
    }

    Map<String, Object> order(StandInServer.User u, String sn) throws StandInServer.Fail {
        return row(own(u, sn));
    }

    static final String[] STATUS_NAMES = {"Unpaid", "", "Shipped", "Paid", "Refund requested", "", "", "", "Received", "Return sent"};

    Map<String, Object> row(Order o) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = s.gson.fromJson(s.gson.toJson(o), Map.class);
        m.remove("alias");
        m.put("order_status", o.order_status);
        m.put("status_name", STATUS_NAMES[o.order_status]);
        m.put("status_color", o.order_status == UNPAID ? "#FF5000" : "#333333");
        return m;
    }

    List<Object> ordersOf(StandInServer.User u, int tab) {
        int[][] tabs = {{}, {PAID}, {SHIPPED}, {RECEIVED}, {REFUND_ASKED, RETURN_SENT}};
        List<Object> rows = new ArrayList<>();
        List<Order> all;
        synchronized (orders) {
            all = new ArrayList<>(orders.values());
        }
        Collections.reverse(all);
        for (Order o : all) {
            boolean in = tab <= 0 || tab >= tabs.length;
            for (int st : tab > 0 && tab < tabs.length ? tabs[tab] : new int[0]) in |= o.order_status == st;
            if (o.alias.equals(u.alias) && in) rows.add(row(o));
        }
        return rows;
    }

    synchronized Object move(StandInServer.User u, String sn, int from, int to) throws StandInServer.Fail {
        Order o = own(u, sn);
        if (o.order_status != from) throw new StandInServer.Fail(REFUSED, "the order is " + STATUS_NAMES[o.order_status].toLowerCase());
        o.order_status = to;
        return null;
    }

    /** An order placed earlier (for a test): goods, quantity and state, shipped to the user's first address. */
    public synchronized Order order(StandInServer.User u, int goodsId, int num, int status) throws StandInServer.Fail {
        Address a = addressesOf(u).isEmpty() ? new Address() : addressesOf(u).get(0);
        JsonObject g = goods(goodsId);
        Order o = new Order();
        o.order_sn = "SO" + System.currentTimeMillis() + (nextId++);
        o.orderId = o.order_sn;
        o.alias = u.alias;
        o.goods_name = g.get("name").getAsString();
        o.goods_pic = g.get("cover_pic").getAsString();
        o.goods_units = g.getAsJsonArray("units").get(0).getAsString();
        o.goods_num = String.valueOf(num);
        o.order_amount = g.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num)).stripTrailingZeros().toPlainString();
        o.order_create_time = StandInServer.now();
        o.name = a.name;
        o.phone = a.phone;
        o.address = a.address;
        o.addrInfo = a.addrInfo;
        o.order_status = status;
        orders.put(o.order_sn, o);
        return o;
    }

    /** The merchant ships a paid order. */
    public void ship(String sn) {
        orders.get(sn).order_status = SHIPPED;
    }

    Object askRefund(StandInServer.Call c) throws StandInServer.Fail {
        if (c.p("reason").trim().isEmpty()) throw new StandInServer.Fail(REFUSED, "a reason is required");
        move(c.user(), c.p("order_sn"), PAID, REFUND_ASKED);
        orders.get(c.p("order_sn")).reason = c.p("reason");
        return null;
    }

    Object sendReturn(StandInServer.Call c) throws StandInServer.Fail {
        if (c.p("express_name").trim().isEmpty() || c.p("express_no").trim().isEmpty()) {
            throw new StandInServer.Fail(REFUSED, "courier and tracking number are required");
        }
        move(c.user(), c.p("order_sn"), RECEIVED, RETURN_SENT);
        Order o = orders.get(c.p("order_sn"));
        o.express_name = c.p("express_name");
        o.express_no = c.p("express_no");
        return null;
    }

    /**
     * Pays an unpaid order (the app's "zfb" payment) from the Alipay account balance of the user's
     * wallet (WalletApi), after its pay password; answers as RechargeBean.
     */
    synchronized Object pay(StandInServer.Call c) throws Exception {
        StandInServer.User u = c.user();
        Order o = own(u, c.p("orderId"));
        WalletApi wallets = WalletApi.of(s);
        WalletApi.Wallet w = wallets.of(u);
        wallets.checkPayPassword(w, c.p("passWord"));
        BigDecimal amount = new BigDecimal(o.order_amount);
        if (o.order_status != UNPAID) throw new StandInServer.Fail(REFUSED, "the order is already paid");
        if (w.ali.compareTo(amount) < 0) throw new StandInServer.Fail(WalletApi.INSUFFICIENT, "insufficient balance");
        w.ali = w.ali.subtract(amount);
        o.order_status = PAID;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", o.order_sn);
        return data;
    }
}
