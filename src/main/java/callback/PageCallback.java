package callback;

/**
 * What a PageLoader reports: a first page (onRefresh) or a next page (onLoadMore) as the server
 * sent it, whether each request went through (refreshStatus / loadMoreStatus), and when a request
 * starts and ends (show / dismissPullAbleProgressDialog).
 */
public interface PageCallback<T> {

    void onInit(T data);

    void onRefresh(T data);

    void onLoadMore(T data);

    void refreshStatus(boolean success);

    void loadMoreStatus(boolean success);

    void showPullAbleProgressDialog();

    void dismissPullAbleProgressDialog();
}
