package com.lanrazo.taozhemai.model.wallet;

import com.lf.tempcore.tempResponse.TempResponse;

/**
 * 银行卡类型. No caller reads more than code/msg.
 */
public class BankTypeBean extends TempResponse {
}
