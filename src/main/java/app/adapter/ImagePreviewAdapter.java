/*
 * Loads each picture URL of the list into its row's iv_pic through ImageLoader. Rows have no click
 * handling and show nothing but the image.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lanrazo.taozhemai.R;

import java.util.List;

import recycler.ViewHolder;
import utils.ImageLoader;

/** One picture a row (the goods' detail pictures), into the row's iv_pic. */
public class ImagePreviewAdapter extends BaseRecyclerAdapter<String> {

    public ImagePreviewAdapter(Context context, int layoutResId, List<String> pictures) {
        super(context, layoutResId, pictures);
    }

    @Override
    public void bindItemValues(ViewHolder holder, String url) {
        ImageLoader.setImg(url, (ImageView) holder.getView(R.id.iv_pic));
    }
}
