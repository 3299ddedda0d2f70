/*
 * Wraps a map of payment result values. The constructor copies the resultStatus, result and memo
 * entries into fields, toString prints all three, and getMsg maps an integer status code to a
 * fixed Chinese message.
 */
package com.lanrazo.taozhemai.model.wallet;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 支付返回结果实体类
 */

public class PayResult implements Serializable {

    /**
     result：返回支付结果信息，由支付机构生成。
     memo ：错误码描述信息，一般为商户显示，商户可以通过错误码进行调试。
     resultStatus ：得到的错误码，

     */
    private String resultStatus;
    /**
     * All three fields stay null when the map is null or lacks the matching key.
     */
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map returns at once, leaving every field null instead of throwing.
        if (rawResult == null) {
            return;
        }

        // Keys other than the three known ones are ignored. TextUtils.equals tolerates a null key
        // without throwing.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example resultStatus={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }


    /**
     * getMsg reads none of the fields, so the caller passes the code in. resultStatus must first
     * be parsed from its string: "6001" becomes 6001, which yields the user-cancelled message.
     * Codes not listed, including 0, fall to the default message.
     */
    public String  getMsg(int Msg){
        String reStr="";
        switch (Msg){
                case 9000:
                    reStr = "订单支付成功";
                    break;
                case 8000:
                    reStr = "正在处理中，支付结果未知（有可能已经支付成功），请查询商家订单列表中订单的支付状态。";
                    break;
                case 4000:
                    reStr = "订单支付失败";
                    break;
                case 5000:
                    reStr = "用户重复请求";
                    break;
                case 6001:
                    reStr = "用户中途取消";
                    break;
                case 6002:
                    reStr = "网络连接出错";
                    break;
                case 6004:
                    reStr = "支付结果未知（有可能已经支付成功），请查询商家订单列表中订单的支付状态。";
                    break;

                default:
                    reStr = "其它支付错误";
        }
        return reStr;
    }
}
