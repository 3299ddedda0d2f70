package com.lanrazo.taozhemai.model;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 是否审核中 (the answer of terminal/isAudit). No caller reads more than code/msg.
 */
public class AuditBean extends TempResponse {
}
