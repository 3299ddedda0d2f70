package adapter;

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
 * Rows of the bank card list (BankCardListActivity): bank logo, bank name, card holder and the
 * card number with all but its last four digits hidden.
 */
public class BankCardAdapter extends BaseRecyclerAdapter<BankListBean.DataBean.ListBean> {

    public BankCardAdapter(Context context, int layoutResId, List<BankListBean.DataBean.ListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void bindItemValues(ViewHolder holder, BankListBean.DataBean.ListBean item) {
        ImageLoader.setCircleImg(item.getBankUrlImg(), (ImageView) holder.getView(R.id.iv_bankPic));
        holder.setText(R.id.tv_bankName, item.getBankName());
        holder.setText(R.id.tv_userName, item.getUserName());
        holder.setText(R.id.tv_cardNo, CommonUtils.hideCardNo2(item.getCardNo(), 4));
    }
}
