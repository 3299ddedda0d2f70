/*
 * Plain holder for a resold item: name, price, units, goodsUrl, order serial number and sell
 * amount. All six are Strings with one getter and setter each.
 */
package com.lanrazo.taozhemai.model.im.chat;

import java.io.Serializable;

/**
 * 转卖商品model.
 *
 */

public class ResellGoodsReceiveBean implements Serializable {
    private String goodsName;
    /**
     * goodsPrice and sellMoney are text, so comparing or summing them needs parsing by the caller.
     * No field is checked or converted here.
     */
    private String goodsPrice;
    private String goodsUnits;
    private String goodsUrl;
    private String orderSn;
    private String sellMoney;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsUnits() {
        return goodsUnits;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getSellMoney() {
        return sellMoney;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsUnits(String goodsUnits) {
        this.goodsUnits = goodsUnits;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }
}
