package com.lanrazo.taozhemai.model.goods;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 商品支付: data is the signed Alipay order string.
 */
public class GoodsPayBean extends TempResponse {

    private String data;

    public String getData() {
        return data;
    }
}
