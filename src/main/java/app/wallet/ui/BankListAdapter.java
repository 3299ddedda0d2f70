package app.wallet.ui;

import android.content.Context;
import android.widget.ImageView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;

import java.util.List;

import recycler.ViewHolder;
import utils.CommonUtils;
import utils.ImageLoader;

/**
 * Rows of the "choose how to pay" sheet (PayTypeDialogView): icon, name with the card number or
 * balance in brackets, and a tick on the way of paying whose pay code is the current one.
 */
public class BankListAdapter extends BaseRecyclerAdapter<BankListBean.DataBean.ListBean> {
    /** Pay code of the current choice. */
    private final int choosePayCode;

    public BankListAdapter(Context context, int layoutResId, List<BankListBean.DataBean.ListBean> data, int choosePayCode) {
        super(context, layoutResId, data);
        this.choosePayCode = choosePayCode;
    }

    @Override
    public void bindItemValues(ViewHolder holder, BankListBean.DataBean.ListBean item) {
        // Local ways of paying (Alipay change, balance) bring a drawable; bank cards a remote image.
        ImageLoader.setCircleImg(item.getBankImg() != 0 ? item.getBankImg() : item.getBankUrlImg(), (ImageView) holder.getView(R.id.iv_payType));
        holder.setText(R.id.tv_payType, CommonUtils.isEmpty(item.getCardNo()) ? item.getBankName()
                : CommonUtils.append(item.getBankName(), "(", item.getCardNo(), ")"));
        boolean chosen = item.getPayCode() == choosePayCode;
        holder.setTextColorRes(R.id.tv_payType, chosen ? R.color.color_select_color : R.color.color_text_color);
        holder.setVisible(R.id.iv_choose, chosen);
    }
}
