/*
 * Wraps the red packet records. Each item holds the packet id, an alias, a nickname, the amount,
 * an integer size, a type string and the time it was added, all only read through getters.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 红包记录
 */
public class RedPacketRecordBean extends TempResponse {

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

            private String redId;
            private String alias;
            private String nickName;
            /**
             * A string, not a number, so totals over records need parsing first.
             */
            private String amount;
            /**
             * An int that reads 0 if never set. type beside it is a String, so the two are
             * compared in different ways.
             */
            private int size;
            private String type;
            private String addTime;

            public String getRedId() {
                return redId;
            }

            public String getAlias() {
                return alias;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAmount() {
                return amount;
            }

            public int getSize() {
                return size;
            }

            public String getType() {
                return type;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
