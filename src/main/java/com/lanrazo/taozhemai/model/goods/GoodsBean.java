/*
 * Response wrapper that extends TempResponse and adds a list of products as its data.
 */
package com.lanrazo.taozhemai.model.goods;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

/**
 * 描述： 商品
 */
public class GoodsBean extends TempResponse{

    private List<GoodsBaseBean> data;

    public List<GoodsBaseBean> getData() {
        return data;
    }

    public void setData(List<GoodsBaseBean> data) {
        this.data = data;
    }
}
