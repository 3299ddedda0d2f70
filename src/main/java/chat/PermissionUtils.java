/*
 * Reports only whether RECORD_AUDIO is granted right now, by comparing the platform check with
 * PERMISSION_GRANTED; it never asks for the permission.
 */
package chat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /** Whether the app may record audio. */
    public static boolean isHasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
