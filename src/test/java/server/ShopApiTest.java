package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.crypto.RsaUtils;
import app.net.ApiClient;
import app.net.api.ApiService;

import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's shop (catalogue from goods.json, paying from the balance), through the app's ApiService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopApiTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final ApiService api = ApiClient.createRemoteApi(ApiService.class);

    private static String names(GoodsBean bean) {
        StringBuilder s = new StringBuilder();
        for (GoodsBaseBean g : bean.getData()) s.append(s.length() == 0 ? "" : ",").append(g.getName());
        return s.toString();
    }

    @Test
    public void catalogueListsFilterByCategoryNamePromotionAndPage() {
        assertEquals(2, api.getBanners(2, 5).toBlocking().first().getData().size());
        assertEquals("Tea", api.getGoodsCats(1).toBlocking().first().getData().get(0).getName());
        assertEquals("Almond cookies,Dried mango", names(api.getGoodsList("", 2, 1).toBlocking().first()));
        assertEquals("Green tea,Black tea,Tea cup set", names(api.getGoodsList("TEA", 1).toBlocking().first()));
        assertEquals(0, api.getGoodsList("", 2).toBlocking().first().getData().size());
        assertEquals("Black tea,Dried mango", names(api.getQualityGoodsData(6, 1).toBlocking().first()));
        GoodsBaseBean tea = api.getGoodsDetail(1, 0).toBlocking().first().getData();
        assertEquals(38f, tea.getPrice(), 0f);
        assertEquals("500 g", tea.getUnits().get(1));
        assertEquals("Black tea", names(api.getRecommendGoods(1, 1).toBlocking().first()));
        assertEquals(1, api.getGoodsDetail(99, 0).toBlocking().first().getCode());
    }

    @Test
    public void payingNeedsThePayPasswordAndEnoughBalance() {
        StandInServer.User me = server.register("13800000001", "Me");
        WalletApi.Wallet wallet = WalletApi.of(server).of(me);
        wallet.payPassword = "123456";
        Map<String, Object> address = new HashMap<>();
        address.put("alias", me.alias);
        address.put("token", me.token);
        address.put("name", "Me");
        address.put("phone", "13800000001");
        address.put("address", "北京市 北京市 海淀区");
        address.put("addrInfo", "");
        assertEquals(1, api.saveAddress(address).toBlocking().first().getCode());
        address.put("addrInfo", "1 Road");
        assertEquals(0, api.saveAddress(address).toBlocking().first().getCode());
        int addressId = api.getAddressList(address).toBlocking().first().getData().get(0).getId();

        Map<String, Object> buy = new HashMap<>();
        buy.put("alias", me.alias);
        buy.put("token", me.token);
        buy.put("address_id", addressId);
        buy.put("goods_id", "3");
        buy.put("num", "2");
        buy.put("units", "1 tin");
        String order = api.goodsOrderPay(buy).toBlocking().first().getData();
        ShopApi shop = ShopApi.of(server);
        assertEquals("30", shop.orders.get(order).order_amount);

        RechargeBean wrong = api.goodsBuyWithALi(me.alias, me.token, "30", "", 4, 2, order, "Almond cookies", RsaUtils.encryptByPublicKey("654321")).toBlocking().first();
        assertEquals("wrong pay password", wrong.getMsg());
        RechargeBean poor = api.goodsBuyWithALi(me.alias, me.token, "30", "", 4, 2, order, "Almond cookies", RsaUtils.encryptByPublicKey("123456")).toBlocking().first();
        assertEquals("insufficient balance", poor.getMsg());
        assertEquals(ShopApi.UNPAID, shop.orders.get(order).order_status);

        WalletApi.of(server).credit(me, true, "50");
        assertEquals(0, api.goodsBuyWithALi(me.alias, me.token, "30", "", 4, 2, order, "Almond cookies", RsaUtils.encryptByPublicKey("123456")).toBlocking().first().getCode());
        assertEquals("20.00", WalletApi.money(wallet.ali));
        assertEquals(ShopApi.PAID, shop.orders.get(order).order_status);
        assertEquals(1, api.confirmReceipt(me.alias, me.token, order).toBlocking().first().getCode());
        List<?> paidTab = api.getOrderList(me.alias, me.token, 1, 1).toBlocking().first().getData();
        assertEquals(1, paidTab.size());
        assertTrue(api.getOrderList(me.alias, "old", 0, 1).toBlocking().first().getCode() == StandInServer.TOKEN_EXPIRED);
    }
}
