package listener;

import com.lanrazo.taozhemai.model.wallet.BankListBean;

/**
 * Told which bank card was picked in a BankCardPickerDialog.
 */
public interface BankPickListener {
    void OnItemClickListener(BankListBean.DataBean.ListBean item);
}
