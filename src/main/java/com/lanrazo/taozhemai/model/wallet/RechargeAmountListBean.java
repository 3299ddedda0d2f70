/*
 * Response bean whose data holds a list of recharge amounts kept as strings.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

/**
 * 充值金额列表
 */

public class RechargeAmountListBean extends TempResponse {


    private RechargeAmountData data;

    public RechargeAmountData getData() {
        return data;
    }

    public void setData(RechargeAmountData data) {
        this.data = data;
    }


    public static class RechargeAmountData {


        //充值金额列表
        public List<String> amounts;


        /**
         * getList and setList read and write the public amounts field directly, so both routes see
         * the same list.
         */
        public List<String> getList() {
            return amounts;
        }

        public void setList(List<String> list) {
            amounts = list;
        }
    }

}
