/*
 * Holds an address list response: data is a list of DataBean, each with an id, name, phone,
 * address, addrInfo and a default flag, all read only through getters.
 */
package com.lanrazo.taozhemai.model.goods;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListBean extends TempResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String phone;
        private String address;
        private String addrInfo;
        /**
         * is_default is an int, not a boolean, so callers compare it with a number.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddrInfo() {
            return addrInfo;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
