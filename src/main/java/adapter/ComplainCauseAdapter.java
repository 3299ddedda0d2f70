/*
 * Fills each row's tv_cause with one complaint reason from the list given to the constructor; the
 * adapter adds no click handling of its own.
 */
package adapter;

import android.content.Context;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.chat.ComplaintCauseListBean;

import recycler.ViewHolder;

import java.util.List;

/** The reasons one can complain for, one a row. */
public class ComplainCauseAdapter extends BaseRecyclerAdapter<ComplaintCauseListBean.DataBean.ListBean> {

    public ComplainCauseAdapter(Context context, int layoutResId, List<ComplaintCauseListBean.DataBean.ListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void bindItemValues(ViewHolder holder, ComplaintCauseListBean.DataBean.ListBean item) {
        // Only the cause text is bound, so the row layout must contain tv_cause.
        holder.setText(R.id.tv_cause, item.getCause());
    }
}
