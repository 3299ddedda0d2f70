package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 提现结果. No caller reads more than code/msg.
 */
public class WithdrawResultBean extends TempResponse {
}
