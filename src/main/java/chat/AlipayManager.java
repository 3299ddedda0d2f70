/*
 * Runs Alipay authorization and payment requests through the SDK on a background thread and
 * delivers each result map back through a Handler to a registered callback. pay and alipayAuth
 * store the callback and activity in shared fields, start a thread calling payV2 or authV2, and
 * post the map as a Message tagged 1 (pay) or 2 (auth). ResultHandler, holding the manager only
 * weakly, forwards the message to handleResult, which wraps the map and either invokes the
 * callback or, for a failed authorization, shows a toast. Callbacks live in single fields of the
 * shared instance, so a later call replaces the callback an earlier pending request will report
 * to.
 */
package chat;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.lanrazo.taozhemai.model.wallet.AuthResult;
import com.lanrazo.taozhemai.model.wallet.PayResult;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import utils.CommonUtils;

/**
 * 支付宝管理器
 */
public class AlipayManager {

    /**
     * Authorization counts as successful only when the result status equals 9000 and the result
     * code equals 200.
     */
    public static final int ALIPAY_SUCCESS = 9000;
    public static final int ALIPAY_AUTH_RESULT_CODE = 200;


    /**
     * 将结果转交给管理器处理
     */
    public static class ResultHandler extends Handler {

        /**
         * A weak reference keeps the handler from holding the manager reachable; once it is
         * collected, incoming messages are simply dropped.
         */
        public WeakReference<AlipayManager> managerRef;

        public ResultHandler(AlipayManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            if (managerRef.get() == null) return;
            AlipayManager.dispatchMessage(managerRef.get(), msg);
        }
    }

    public static void dispatchMessage(AlipayManager manager, Message msg) {
        manager.handleResult(msg);
    }


    /**
     * 单利控制
     */
    public static volatile AlipayManager instance;

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * other threads after the second null check.
     */
    public static AlipayManager getInstance() {
        if (instance == null) {
            synchronized (AlipayManager.class) {
                if (instance == null) {
                    instance = new AlipayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 操作所处的上下文
     */
    public Activity activity;
    /**
     * The Handler is created without an explicit Looper, so it binds to the looper of the thread
     * constructing the manager, and handleResult runs on that thread.
     */
    public final ResultHandler handler = new ResultHandler(this);
    public PayCallback payCallback;
    public AuthCallback authCallback;

    /**
     * 支付宝授权sdk接入
     *
     * @param activity 操作所处的上下文
     */
    public void alipayAuth(Activity activity, String authInfo, AuthCallback callback) {
        this.authCallback = callback;
        this.activity = activity;
        // 在子线程中调用
        Thread authThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The SDK calls block until the user finishes, so they run on this worker thread;
                // activity here is the captured parameter, not the field.
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                // what = 2 selects the authorization branch in handleResult.
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
        authThread.start();
    }

    public final void handleResult(Message msg) {
        switch (msg.what) {
            case 2: {
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                // Example: status 9000 with code 200 calls authCallback; status 9000 with code 202
                // skips it and shows getErrorMsg's text in a toast.
                int status = CommonUtils.toInt(authResult.getResultStatus());
                int resultCode = CommonUtils.toInt(authResult.getResultCode());
                // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                if (status == ALIPAY_SUCCESS && resultCode == ALIPAY_AUTH_RESULT_CODE) {
                    if (authCallback != null) {
                        authCallback.callBack(authResult);
                    }
                } else {
                    // 其他状态值则为授权失败
                    Toast.makeText(activity, authResult.getErrorMsg(status, resultCode), Toast.LENGTH_SHORT).show();

                }
            }
            break;
            case 1: // 支付宝支付
            {
                // Pay results reach the callback whatever their status; the callback must inspect
                // the result itself.
                PayResult result = new PayResult((Map<String, String>) msg.obj);
                if (payCallback != null) {
                    payCallback.callBack(result);
                }
            }
            break;
        }
    }

    public interface AuthCallback {
        void callBack(AuthResult result);
    }

    public interface PayCallback {
        void callBack(PayResult result);
    }

    /**
     * 支付宝接入
     *
     * @param activity 操作所处的上下文
     */
    public void pay(Activity activity, String payInfo, boolean showLoading, PayCallback callback) {
        this.payCallback = callback;
        this.activity = activity;
        // 在子线程中调用
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // showLoading is passed straight through as the SDK's second argument.
                Map<String, String> result = alipay.payV2(payInfo, showLoading);
                Message msg = new Message();
                // what = 1 selects the payment branch in handleResult.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
        payThread.start();
    }
}
