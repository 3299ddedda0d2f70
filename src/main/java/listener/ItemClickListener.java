package listener;

import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lxj.xpopup.XPopup;

/**
 * Clicks on a collected goods row. A long press also hands over a popup builder for the row's menu.
 */
public interface ItemClickListener {
    void OnItemClickListener(GoodsBaseBean goodsBaseBean, int position);

    void OnItemLongClickListener(GoodsBaseBean goodsBaseBean, int position, XPopup.Builder builder);
}
