package com.lanrazo.taozhemai.model.wallet;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 支付宝授权返回结果实体类
 */

public class AuthResult implements Serializable {

    /**
     resultStatus ：得到的状态码，9000 为授权请求处理完成
     result ：授权结果，形如 success=true&auth_code=xxx&result_code=200&user_id=xxx
     resultCode / authCode / user_id ：从 result 中取出
     */
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;
    private String user_id;

    /**
     * A null map leaves every field null. With removeBrackets the values taken out of result lose
     * their surrounding double quotes.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }

        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String name = pair.substring(0, index);
            String value = pair.substring(index + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (TextUtils.equals(name, "result_code")) {
                resultCode = value;
            } else if (TextUtils.equals(name, "auth_code")) {
                authCode = value;
            } else if (TextUtils.equals(name, "user_id")) {
                user_id = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * The message for a failed authorization: the result code is looked at first (it is only set
     * when the request reached Alipay), then the status.
     */
    public String getErrorMsg(int status, int resultCode) {
        switch (resultCode) {
            case 1005:
                return "账户已冻结，如有疑问，请联系支付宝技术支持";
            case 202:
                return "系统异常，请稍后再试或联系支付宝技术支持";
            default:
                break;
        }
        switch (status) {
            case 6001:
                return "用户中途取消";
            case 6002:
                return "网络连接出错";
            default:
                return "授权失败";
        }
    }
}
