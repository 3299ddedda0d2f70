package paging;

import callback.PageCallback;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches a list page by page. createObservable makes the request for one page: requestType is
 * REQUEST_REFRESH or REQUEST_LOAD_MORE, pageSize the items a page, pageIndex the page counted from
 * 0. requestRefresh asks for page 0 again, requestLoadMore for the page after the last one that
 * arrived; a failed page is asked for again by the next requestLoadMore. A refresh drops a request
 * still running; a load-more while another request runs is ignored.
 */
public abstract class PageLoader<T> {

    public static final int REQUEST_REFRESH = 0;
    public static final int REQUEST_LOAD_MORE = 1;
    public static final int PAGE_SIZE = 10;

    public final PageCallback<T> callback;
    private int pageIndex;
    private Subscription running;

    public PageLoader(PageCallback<T> callback) {
        this.callback = callback;
    }

    public abstract Observable<T> createObservable(int requestType, int pageSize, int pageIndex);

    public void requestRefresh() {
        if (running != null) {
            running.unsubscribe();
        }
        request(REQUEST_REFRESH, 0);
    }

    public void requestLoadMore() {
        if (running != null && !running.isUnsubscribed()) {
            return;
        }
        request(REQUEST_LOAD_MORE, pageIndex + 1);
    }

    private void request(final int requestType, final int page) {
        callback.showPullAbleProgressDialog();
        running = createObservable(requestType, PAGE_SIZE, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onNext(T data) {
                        pageIndex = page;
                        if (requestType == REQUEST_REFRESH) {
                            callback.onRefresh(data);
                        } else {
                            callback.onLoadMore(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        finish(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        finish(false);
                    }

                    private void finish(boolean success) {
                        unsubscribe();
                        if (requestType == REQUEST_REFRESH) {
                            callback.refreshStatus(success);
                        } else {
                            callback.loadMoreStatus(success);
                        }
                        callback.dismissPullAbleProgressDialog();
                    }
                });
    }
}
