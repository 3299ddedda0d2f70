/*
 * Wraps the state of a red packet as an int in data.
 */
package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 红包状态: data 2 or 3 = finished.
 */
public class RedPacketIsOverBean extends TempResponse {

    /**
     * Reads 0 if never set. Other values are not interpreted here.
     */
    private int data;

    public int getData() {
        return data;
    }
}
