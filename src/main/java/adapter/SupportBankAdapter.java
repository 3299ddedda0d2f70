package adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.SupportBankBean;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;

import java.util.List;

import recycler.ViewHolder;
import utils.ImageLoader;

/**
 * Rows of the supported banks list (SupportBankActivity), on the bank row layout
 * item_choose_bank_type: each bank's logo (the bean carries only its picture), no tick.
 */
public class SupportBankAdapter extends BaseRecyclerAdapter<SupportBankBean.DataBean.ListBean> {

    public SupportBankAdapter(Context context, int layoutResId, List<SupportBankBean.DataBean.ListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void bindItemValues(ViewHolder holder, SupportBankBean.DataBean.ListBean item) {
        ImageLoader.setImg(item.getBankUrlImg(), (ImageView) holder.getView(R.id.iv_bankPic));
    }
}
