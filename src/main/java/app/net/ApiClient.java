/*
 * Builds one shared OkHttp client and Retrofit instance in a static initializer, with an
 * interceptor that passes every request URL through address() before the request is sent.
 * createRemoteApi turns a service interface into calls backed by that Retrofit instance. Its call
 * adapter returns RxJava Observables. executeMethod subscribes to such an Observable on the IO
 * scheduler and delivers its events on the Android main thread, optionally to a ResultCallback.
 */
package app.net;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import com.google.gson.Gson;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.schedulers.Schedulers;

public class ApiClient {

    /**
     * Read once when the class loads, so a later UserSession.setInstance call does not change what
     * this field points to.
     */
    public static UserProfile profile = UserSession.getInstance();

    public static OkHttpClient httpClient;
    public static Retrofit retrofit;

    static {
        httpClient = new OkHttpClient();
        // Runs on every request, so the server.url property is read again for each call rather
        // than fixed at startup.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder().url(address(request.urlString()));
                request = builder.build();
                String url = request.urlString();
                return chain.proceed(request);
            }
        };
        httpClient.interceptors().add(interceptor);
        // The Gson converter and RxJava adapter let service methods use mapped body types and
        // return Observables.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://203.0.113.10:8083/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /** The backend's address: the system property server.url (e.g. the stand-in on this machine) replaces the fixed one's scheme, host and port; unset, the address stays. */
    public static String address(String url) {
        String server = System.getProperty("server.url");
        return server == null ? url : (url.startsWith("ws") ? server.replaceFirst("^http", "ws") : server) + url.replaceFirst("^[a-z]+://[^/]+", "");
    }

    public static <API> API createRemoteApi(Class<API> clazz) {
        return retrofit.create(clazz);
    }

    /**
     * Errors are only printed; emitted values and completion are dropped.
     */
    public static <T> void executeMethod(Observable<T> methodExecuted) {
        methodExecuted
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(T obj) {

                    }
                });
    }

    /**
     * Called on the main thread: onSucceed once per emitted item, then onCompleted or onError.
     */
    public interface ResultCallback<T> {
        void onSucceed(T result);

        void onError(Throwable throwable);

        void onCompleted();
    }

    /**
     * A null callback is allowed, and then events are only consumed, with errors printed.
     */
    public static <T> void executeMethod(Observable<T> methodExecuted, final ResultCallback<T> callback) {
        methodExecuted
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }

                    @Override
                    public void onNext(T obj) {
                        if (callback != null) {
                            callback.onSucceed(obj);
                        }
                    }
                });
    }

    public static <T> void executeMethod(T obj) {
    }
}
