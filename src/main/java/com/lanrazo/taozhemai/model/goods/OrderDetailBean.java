/*
 * Response wrapper extending TempResponse whose data is one order, held in the nested Serializable
 * DataBean. DataBean is a flat set of string fields plus an int order status with getters and
 * setters only, so no value is parsed or checked here. Its fields mirror OrderListBean.DataBean,
 * but the two types are unrelated, so a list item can become this type only by copying each field.
 */
package com.lanrazo.taozhemai.model.goods;

import com.lf.tempcore.tempResponse.TempResponse;

import java.io.Serializable;

/**
 * 描述： 商品
 */
public class OrderDetailBean extends TempResponse {

    /**
     * Null until set, so readers must check it before calling its getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String or an int, so a whole order can go through Java serialization, such
     * as into an Intent extra.
     */
    public static class DataBean implements Serializable {

        private String goods_pic;
        private String goods_name;
        /**
         * address and addrInfo are independent strings; nothing here combines or checks them.
         */
        private String address;
        private String addrInfo;
        private String goods_units;
        private String name;
        /**
         * The amount is text, so its formatting is whatever the sender supplied, and any
         * arithmetic needs parsing first.
         */
        private String order_amount;
        private String order_create_time;
        private String order_sn;
        /**
         * The only numeric field; the status name and colour beside it are separate strings and
         * are not derived from this value here.
         */
        private int order_status;
        private String phone;
        private String refundAddress;
        private String status_color;
        private String status_name;
        private String goods_num;
        /**
         * Named in camelCase, unlike most fields here; each accessor follows its field's own
         * spelling, so getOrderId sits beside getOrder_sn.
         */
        private String orderId;
        public String getAddrInfo() {
            return addrInfo;
        }

        public String getAddress() {
            return address;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_units() {
            return goods_units;
        }

        public String getName() {
            return name;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getPhone() {
            return phone;
        }

        public String getRefundAddress() {
            return refundAddress;
        }

        public String getStatus_color() {
            return status_color;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setAddrInfo(String addrInfo) {
            this.addrInfo = addrInfo;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public void setGoods_units(String goods_units) {
            this.goods_units = goods_units;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRefundAddress(String refundAddress) {
            this.refundAddress = refundAddress;
        }

        public void setStatus_color(String status_color) {
            this.status_color = status_color;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
}
