/*
 * Wraps the group's member count as an int, which reads 0 if never set.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 群成员人数
 */
public class GroupNumberBean extends TempResponse {

    private int data;

    public int getData() {
        return data;
    }
}
