package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanrazo.taozhemai.R;

import java.util.ArrayList;
import java.util.List;

import recycler.ChatItemProvider;
import recycler.HeaderCreator;
import recycler.OnItemClickListener;
import recycler.ViewHolder;

/**
 * The list adapter of the app: rows of one layout (or of several, chosen by a ChatItemProvider),
 * optional header and footer rows, and a "loading more" row at the end for paged lists.
 *
 * Adapter positions run: headers, data items, footers, then the loading row while a next page is
 * being fetched. Every position handed to callers (item clicks, getDataPosition) is an index in
 * the data list.
 *
 * Paging: setMore registers the callback that fetches the next page. updateRefresh replaces the
 * data with a first page, updateLoadMore appends a next one; a page shorter than the first one
 * (or an empty one) ends the paging. When the list is scrolled to its end and more pages may follow,
 * the loading row shows and the callback runs once; hiddenMore takes the row away again.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /** Fetches the next page; set with setMore. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_HEADER = -100000;
    private static final int TYPE_FOOTER = -200000;
    private static final int TYPE_MORE = -300000;

    protected final Context context;
    protected final int layoutResId;
    private final List<T> data;
    private ChatItemProvider<T> provider;
    private final List<HeaderCreator> headers = new ArrayList<>();
    private final List<HeaderCreator> footers = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    private OnLoadMoreListener moreListener;
    private boolean hasMore;
    private boolean loadingMore;
    private int pageSize;
    private RecyclerView recyclerView;
    private final Runnable checkMore = this::checkLoadMore;
    private final RecyclerView.OnScrollListener moreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            rv.post(checkMore);
        }
    };

    public BaseRecyclerAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    /** The adapter works on the caller's list itself; a null list starts an empty one. */
    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Rows of several types: the provider names each item's type and each type's layout. */
    public BaseRecyclerAdapter(Context context, List<T> data, ChatItemProvider<T> provider) {
        this(context, 0, data);
        this.provider = provider;
    }

    public abstract void bindItemValues(ViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void addHeader(HeaderCreator header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addFooter(HeaderCreator footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /** The number of data items, without headers, footers and the loading row. */
    public int getCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the data with a first page (the list may be the adapter's own one). */
    public void updateRefresh(List<T> list) {
        List<T> page = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        data.clear();
        data.addAll(page);
        pageSize = page.size();
        hasMore = moreListener != null && !page.isEmpty();
        loadingMore = false;
        notifyDataSetChanged();
        postCheckMore();
    }

    /** Appends a next page; a short or empty page means there is nothing after it. */
    public void updateLoadMore(List<T> list) {
        int count = list == null ? 0 : list.size();
        if (count > 0) {
            data.addAll(list);
        }
        hasMore = count > 0 && count >= pageSize;
        loadingMore = false;
        notifyDataSetChanged();
        postCheckMore();
    }

    /** Turns paging on: more is called when the list reaches its end and more pages may follow. */
    public void setMore(OnLoadMoreListener more) {
        this.moreListener = more;
        this.hasMore = more != null;
        postCheckMore();
    }

    /** Takes the loading row away, e.g. when the page fetch has ended. */
    public void hiddenMore() {
        if (loadingMore) {
            loadingMore = false;
            notifyItemRemoved(getItemCount());
        }
    }

    public void add(T item) {
        data.add(item);
        notifyItemInserted(headers.size() + data.size() - 1);
    }

    public void addAll(List<T> items) {
        if (items != null && !items.isEmpty()) {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }

    /** Empties the data list (the caller's list, when one was given). */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void remove(T item) {
        int position = data.indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(headers.size() + position);
        }
    }

    /** The data index of the holder's row. */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - headers.size();
    }

    public int getViewTypePosition(RecyclerView.ViewHolder holder) {
        return getDataPosition(holder);
    }

    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        return getDataPosition(holder);
    }

    public int getItemPosition(RecyclerView.ViewHolder holder) {
        return getDataPosition(holder);
    }

    public int getPosition(RecyclerView.ViewHolder holder) {
        return getDataPosition(holder);
    }

    /** The view type of the data item at a data index (0 without a provider). */
    public int getTempViewType(int position) {
        if (provider == null || position < 0 || position >= data.size()) {
            return 0;
        }
        return provider.getItemViewType(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size() + (loadingMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        if (position < data.size()) {
            return getTempViewType(position);
        }
        position -= data.size();
        if (position < footers.size()) {
            return TYPE_FOOTER - position;
        }
        return TYPE_MORE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == TYPE_MORE) {
            view = inflater.inflate(R.layout.temp_rv_load_more, parent, false);
        } else if (viewType <= TYPE_FOOTER) {
            view = footers.get(TYPE_FOOTER - viewType).onCreateView(parent);
        } else if (viewType <= TYPE_HEADER) {
            view = headers.get(TYPE_HEADER - viewType).onCreateView(parent);
        } else {
            int layout = provider == null ? layoutResId : provider.getLayoutId(viewType);
            // a type the provider has no layout for (0) gets an empty row
            view = layout == 0 ? new View(parent.getContext()) : inflater.inflate(layout, parent, false);
            final ViewHolder holder = new ViewHolder(view);
            view.setOnClickListener(v -> onRowClick(holder, false));
            view.setOnLongClickListener(v -> onRowClick(holder, true));
            return holder;
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ViewHolder(view);
    }

    private boolean onRowClick(ViewHolder holder, boolean longClick) {
        int position = getDataPosition(holder);
        if (onItemClickListener == null || position < 0 || position >= data.size()) {
            return false;
        }
        ViewGroup parent = (ViewGroup) holder.itemView.getParent();
        if (longClick) {
            return onItemClickListener.onItemLongClick(parent, holder.itemView, data.get(position), position);
        }
        onItemClickListener.onItemClick(parent, holder.itemView, data.get(position), position);
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_MORE) {
            return;
        }
        if (type <= TYPE_FOOTER) {
            footers.get(TYPE_FOOTER - type).bindItemValues(holder.itemView);
        } else if (type <= TYPE_HEADER) {
            headers.get(TYPE_HEADER - type).bindItemValues(holder.itemView);
        } else {
            bindItemValues(holder, data.get(position - headers.size()));
        }
    }

    /** Header, footer and loading rows take the whole width of a grid. */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isWholeRow(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    private static boolean isWholeRow(int viewType) {
        return viewType <= TYPE_HEADER;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
        rv.addOnScrollListener(moreScrollListener);
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isWholeRow(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
        postCheckMore();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {
        super.onDetachedFromRecyclerView(rv);
        rv.removeOnScrollListener(moreScrollListener);
        rv.removeCallbacks(checkMore);
        recyclerView = null;
    }

    private void postCheckMore() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(checkMore);
            recyclerView.post(checkMore);
        }
    }

    /** Shows the loading row and asks for the next page once the list's end is on screen. */
    private void checkLoadMore() {
        if (moreListener == null || !hasMore || loadingMore || recyclerView == null || data.isEmpty()
                || recyclerView.canScrollVertically(1)) {
            return;
        }
        loadingMore = true;
        notifyItemInserted(getItemCount() - 1);
        moreListener.onLoadMore();
    }
}
