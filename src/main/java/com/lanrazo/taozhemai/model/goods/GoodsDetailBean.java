/*
 * Response wrapper that extends TempResponse and carries a single product as its data.
 */
package com.lanrazo.taozhemai.model.goods;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 描述： 商品
 */
public class GoodsDetailBean extends TempResponse{

    private GoodsBaseBean data;

    public GoodsBaseBean getData() {
        return data;
    }

    public void setData(GoodsBaseBean data) {
        this.data = data;
    }
}
