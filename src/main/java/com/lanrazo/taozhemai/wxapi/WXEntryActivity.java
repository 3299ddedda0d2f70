/*
 * Receives the results the WeChat SDK sends back and relays login authorization outcomes through
 * LiveEventBus on the "wx_auth_to_login" channel as WechatRespBean objects. The SDK dispatches
 * each incoming intent to onReq or onResp, and both end the activity, so it stays open only while
 * a callback is delivered. Receivers get the authorization code, the error code and the state
 * echoed back from the request.
 */
package com.lanrazo.taozhemai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import utils.CommonUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanrazo.taozhemai.model.login.WechatRespBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest delivery when the
        // activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled, and the activity just closes.
        finish();
    }


    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // Cancel and denial of an auth request post an empty code. Receivers tell them apart
            // from success only by errCode.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                if (resp instanceof SendAuth.Resp) {
                    LiveEventBus.get("wx_auth_to_login", WechatRespBean.class)
                            .post(new WechatRespBean("", resp.errCode, ((SendAuth.Resp) resp).state));
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                if (resp instanceof SendAuth.Resp) {
                    LiveEventBus.get("wx_auth_to_login", WechatRespBean.class)
                            .post(new WechatRespBean("", resp.errCode, ((SendAuth.Resp) resp).state));
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    //登录回调
                    String code = ((SendAuth.Resp) resp).code;
                    LiveEventBus.get("wx_auth_to_login", WechatRespBean.class)
                            .post(new WechatRespBean(code, resp.errCode, ((SendAuth.Resp) resp).state));
                }
                break;
            default:
                // Any other error code shows the SDK's error text, if there is one, and posts
                // nothing, so login listeners get no event for these failures.
                String message = resp.errStr;
                if (!CommonUtils.isEmpty(message)) {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Reached for every error code, so the activity never outlives a single response.
        finish();
    }
}
