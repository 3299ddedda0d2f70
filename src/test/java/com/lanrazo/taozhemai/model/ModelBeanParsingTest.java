/*
 * Runs JSON answers through the same Retrofit response converter that the app's network client
 * uses, and checks the resulting beans through the getters the screens call. The plain Application
 * replaces the manifest's, so the app's own startup does not run and only parsing is exercised.
 * The cases are nested list data, a snake_case field, amounts held as strings, boolean and null
 * data on error answers, a bean carried through an Intent parcel, and the key=value parsing of
 * AuthResult.
 */
package com.lanrazo.taozhemai.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.lanrazo.taozhemai.model.goods.AddressListBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;
import com.lanrazo.taozhemai.model.wallet.AuthResult;
import com.lanrazo.taozhemai.model.wallet.RecordBean;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import app.net.ApiClient;

/**
 * Answers of the backend as the app's Retrofit converter (ApiClient) turns them into beans, read
 * the way the screens read them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelBeanParsingTest {

    /**
     * Asks the shared Retrofit instance for the converter of the given type, with no annotations,
     * and feeds it a JSON response body, so the result is what a service call declared with that
     * type would deliver.
     */
    private static <T> T parse(String json, Class<T> type) throws Exception {
        return ApiClient.retrofit.<T>responseConverter(type, new Annotation[0])
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void nestedListsAndSnakeCaseFieldsAreFilled() throws Exception {
        // The second member carries only userId, so a partial entry must still count: the list
        // holds two members.
        GroupMemberListBean members = parse("{\"code\":0,\"msg\":\"\",\"data\":{\"list\":["
                + "{\"userId\":\"u1\",\"nickName\":\"Ann\",\"userIdentity\":3},{\"userId\":\"u2\"}]}}", GroupMemberListBean.class);
        assertEquals(0, members.getCode());
        assertEquals(2, members.getData().getList().size());
        assertEquals("Ann", members.getData().getList().get(0).getNickName());
        assertEquals(3, members.getData().getList().get(0).getUserIdentity());

        // is_default keeps its snake_case name in the bean and is read through getIs_default; the
        // numeric id reads back as 7.
        AddressListBean addresses = parse("{\"code\":0,\"data\":[{\"id\":7,\"name\":\"Li\",\"phone\":\"13800000000\","
                + "\"address\":\"Street 1\",\"addrInfo\":\"Room 2\",\"is_default\":1}]}", AddressListBean.class);
        AddressListBean.DataBean address = addresses.getData().get(0);
        assertEquals(7, address.getId());
        assertEquals(1, address.getIs_default());
        assertEquals("Room 2", address.getAddrInfo());

        // Money values such as "2.50" stay strings, while flag and type come back as integers.
        RecordBean record = parse("{\"code\":0,\"data\":{\"add\":\"10.00\",\"sub\":\"2.50\",\"userFlowList\":["
                + "{\"amount\":\"10.00\",\"balance\":\"12.50\",\"flag\":1,\"type\":7,\"typeDesc\":\"Recharge\"}]}}", RecordBean.class);
        assertEquals("2.50", record.getData().getSub());
        RecordBean.DataBean.UserFlowListBean flow = record.getData().getUserFlowList().get(0);
        assertEquals(7, flow.getType());
        assertEquals(1, flow.getFlag());
        assertEquals("Recharge", flow.getTypeDesc());
    }

    @Test
    public void booleanDataAndErrorAnswers() throws Exception {
        assertTrue(parse("{\"code\":0,\"msg\":\"ok\",\"data\":true}", GroupStatusApplyBean.class).isData());
        // With data null the boolean getter reads false, while code 6007 and msg still come
        // through for the caller to act on.
        GroupStatusApplyBean expired = parse("{\"code\":6007,\"msg\":\"token expired\",\"data\":null}", GroupStatusApplyBean.class);
        assertEquals(6007, expired.getCode());
        assertEquals("token expired", expired.getMsg());
        assertFalse(expired.isData());
        // An answer with no data key leaves the object field null, so callers must check it before
        // reading the list.
        assertNull(parse("{\"code\":500,\"msg\":\"no\"}", GroupMemberListBean.class).getData());
    }

    @Test
    public void verifyAnswerSurvivesTheIntentToTheBanScreen() throws Exception {
        VerifyLoginBean bean = parse("{\"code\":0,\"data\":{\"flag\":false,\"msg\":\"banned\",\"qq\":\"10001\","
                + "\"qqDesc\":\"QQ\",\"phone\":\"400\",\"phoneDesc\":\"Phone\"}}", VerifyLoginBean.class);
        assertFalse(bean.getData().isFlag());
        // The bean goes in as a Serializable extra, so the Parcel round trip must carry it and its
        // nested data intact.
        Intent intent = new Intent().putExtra("data", bean);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position has to go back to 0 after writing, or createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        VerifyLoginBean copy = (VerifyLoginBean) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("data");
        parcel.recycle();
        assertEquals("banned", copy.getData().getMsg());
        assertEquals("10001", copy.getData().getQq());
    }

    @Test
    public void alipayAuthResultIsTakenApart() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        // The result string is key="value" pairs joined by &; each getter returns its value
        // without the quotes, so auth_code="A1" reads back as A1.
        raw.put("result", "success=\"true\"&auth_code=\"A1\"&result_code=\"200\"&user_id=\"2088\"");
        AuthResult result = new AuthResult(raw, true);
        assertEquals("9000", result.getResultStatus());
        assertEquals("200", result.getResultCode());
        assertEquals("A1", result.getAuthCode());
        assertEquals("2088", result.getUser_id());

        // The same map is reused: the status becomes 6001 and the result string is dropped, so
        // there is no result code to read.
        raw.put("resultStatus", "6001");
        raw.remove("result");
        AuthResult cancelled = new AuthResult(raw, true);
        assertNull(cancelled.getResultCode());
        // Status 6001 maps to the user-cancelled text.
        assertEquals("用户中途取消", cancelled.getErrorMsg(6001, 0));
    }
}
