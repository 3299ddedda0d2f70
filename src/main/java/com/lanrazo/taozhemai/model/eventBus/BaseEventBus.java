package com.lanrazo.taozhemai.model.eventBus;

/**
 * <p>  描述：   用于keyEvent的统一管理
 */

public class BaseEventBus {
    /*微信授权登录注册*/
    public static final String WX_AUTH_TO_LOGIN = "wx_auth_to_login";
    /*交易记录中查询月*/
    public static final String TRANSACTION_RECORD_QUERY_MONTH = "transaction_record_query_month";
    /*红包记录中查询月*/
    public static final String RED_PACKET_QUERY_MONTH = "red_packet_query_month";
}
