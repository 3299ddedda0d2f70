/*
 * Wraps a single boolean in data, which reads false if never set.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 是否有待处理的加群申请
 */
public class GroupStatusApplyBean extends TempResponse {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
