package recycler;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row clicks of a BaseRecyclerAdapter. parent is the RecyclerView, view the row, item the row's
 * data and position its index in the adapter's data list (headers not counted).
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T item, int position);

    /** Returns true when the long press was used up. */
    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
