/*
 * Static wrappers over android.os.Trace sections for API 18 and up; each endSection closes the
 * most recent beginSection on the same thread.
 */
package tracing;

import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public final class TraceSections {

    public static void beginSection(@NonNull String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
