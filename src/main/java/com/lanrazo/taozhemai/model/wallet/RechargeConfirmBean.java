package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 充值确认
 */
public class RechargeConfirmBean extends TempResponse {
}
