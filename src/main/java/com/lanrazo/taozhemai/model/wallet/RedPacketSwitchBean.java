/*
 * Serializable settings holder for red packets, made of an on/off flag, a remark and a list of
 * integer orders. Unlike the response beans here, it stands alone without TempResponse.
 */
package com.lanrazo.taozhemai.model.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 红包设置
 */

public class RedPacketSwitchBean implements Serializable {

    private static final long serialVersionUID = 3158549883235549968L;
    //orders
    private List<Integer> orders;
    //remark
    private String remark;
    //switch
    private boolean swith;


    public List<Integer> getOrders() {
        return orders;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The flag field is named swith and exposed as isSwith and setSwith, so renaming the field
     * also changes the accessor names.
     */
    public boolean isSwith() {
        return swith;
    }

    public void setOrders(List<Integer> orders) {
        this.orders = orders;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSwith(boolean aSwith) {
        swith = aSwith;
    }


}
