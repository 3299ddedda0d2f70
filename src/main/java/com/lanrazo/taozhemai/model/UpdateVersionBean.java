package com.lanrazo.taozhemai.model;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * APP检测版本更新 (the answer of terminal/getCurrentVersion). No caller reads more than code/msg.
 */
public class UpdateVersionBean extends TempResponse {
}
