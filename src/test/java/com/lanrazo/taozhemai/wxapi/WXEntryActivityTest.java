/*
 * Checks how LoginFlow.wechatAnswers relays WeChat results on the "wx_auth_to_login" LiveEventBus
 * channel: a success (0) and failure -2 reach the observer, while -1 does not. The observer is
 * added before the answers and removed before the assert, and closeAll runs after every test.
 */
package com.lanrazo.taozhemai.wxapi;

import static com.lanrazo.taozhemai.ui.activity.login.LoginFlow.wechatAnswers;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanrazo.taozhemai.model.login.WechatRespBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import base.AppContextHolder;

/** What WeChat calls back is relayed on "wx_auth_to_login"; only auth answers are. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class WXEntryActivityTest {

    @org.junit.After
    public void close() {
        com.lanrazo.taozhemai.ui.activity.login.LoginFlow.closeAll();
    }

    @Test
    public void authAnswersAreRelayedWithCodeAndStateOthersAreNot() {
        List<String> seen = new ArrayList<>();
        // Each relayed bean is flattened to errCode:code:state, so an empty code shows as two
        // colons in a row, as in -2::app_auth.
        Observer<WechatRespBean> o = b -> seen.add(b.getErrCode() + ":" + b.getCode() + ":" + b.getState());
        LiveEventBus.get("wx_auth_to_login", WechatRespBean.class).observeForever(o);
        wechatAnswers(0, "wx-code-1", "LoginWithPwd");
        wechatAnswers(-2, "", "app_auth");
        // another failure (-1, a plain error) is not posted
        wechatAnswers(-1, "", "LoginWithPwd");
        // Removing the observer before asserting keeps later posts on this shared channel out of
        // this test's list.
        LiveEventBus.get("wx_auth_to_login", WechatRespBean.class).removeObserver(o);
        assertEquals("[0:wx-code-1:LoginWithPwd, -2::app_auth]", seen.toString());
    }
}
