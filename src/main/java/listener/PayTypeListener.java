package listener;

import com.lanrazo.taozhemai.model.wallet.BankListBean;

/**
 * Told which way to pay was chosen in a PayTypeDialogView, and when that dialog goes away.
 */
public interface PayTypeListener {
    void onChooseTypeClick(BankListBean.DataBean.ListBean data);

    void onDismissDialog();
}
