package com.lanrazo.taozhemai.model;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 是否审核中 (the answer of terminal/isAudit): data is true while the version asked about is under
 * review.
 */
public class AuditBean extends TempResponse {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
