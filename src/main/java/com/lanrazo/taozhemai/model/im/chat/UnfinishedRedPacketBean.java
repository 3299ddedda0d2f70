/*
 * Wraps the list of red packets that have not been fully claimed. Each item carries the packet's
 * serial number, amount, the sender's avatar and nickname, a remark and the creation time, all as
 * strings. The data is only read through getters.
 */
package com.lanrazo.taozhemai.model.im.chat;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 未领完的红包
 */
public class UnfinishedRedPacketBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * A string, not a number. Any lookup of the packet has to use it as it is.
             */
            private String serialNumber;
            /**
             * Stays text with no parsing here. Summing or comparing amounts means converting them
             * first, and a missing value is null, not zero.
             */
            private String amount;
            private String avatarUrl;
            private String createTime;
            private String nickName;
            private String remark;

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getAmount() {
                return amount;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
