package recycler;

/**
 * Gives a multi-type BaseRecyclerAdapter each item's view type and the row layout of each type.
 */
public interface ChatItemProvider<T> {

    /** position is the item's index in the data list. */
    int getItemViewType(int position, T item);

    int getLayoutId(int viewType);
}
