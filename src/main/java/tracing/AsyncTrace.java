/*
 * Thin static wrappers over the android.os.Trace async sections and counters, which need API 29.
 */
package tracing;

import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(29)
public final class AsyncTrace {

    /**
     * Begin and end calls pair up by matching method name and cookie, so overlapping sections can
     * share one name.
     */
    public static void beginAsyncSection(@NonNull String methodName, int cookie) {
        Trace.beginAsyncSection(methodName, cookie);
    }

    public static void endAsyncSection(@NonNull String methodName, int cookie) {
        Trace.endAsyncSection(methodName, cookie);
    }

    public static void setCounter(@NonNull String counterName, int counterValue) {
        Trace.setCounter(counterName, counterValue);
    }
}
