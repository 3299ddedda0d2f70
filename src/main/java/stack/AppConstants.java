package stack;

import android.Manifest;
import android.os.Environment;

/** App-wide constants: cache folders, fixed addresses and the permission sets screens ask for. */
public class AppConstants {

    /** The app's folder on external storage; every cache folder below lies in it and ends with "/". */
    public static final String SDCARD_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/taozhemai/";
    /** Compressed and downloaded pictures. */
    public static final String SDCARD_CACHE_PATH_IMG = SDCARD_CACHE_PATH + "img/";
    /** Voice message recordings. */
    public static final String SDCARD_CACHE_PATH_AUDIO = SDCARD_CACHE_PATH + "audio/";
    /** Downloaded update packages. */
    public static final String SDCARD_CACHE_PATH_APKPATH = SDCARD_CACHE_PATH + "apk/";

    /** The picture shown for a user or group without one (the same address UserPreferences falls back to). */
    public static final String DEFAULT_AVATAR_URL = "https://cdn.example/sys/register/pic/headInit.jpg";
    public static final String DEFAULT_GROUP_ASSISTANT_PIC = "https://cdn.example/sys/group/pic/groupAssistant.png";
    /** The agreement pages ServiceAgreementActivity shows (type 1 and 2). */
    public static final String SERVICE_AGREEMENT = "https://oss.media.example/im/agreement/service.html";
    public static final String PRIVACY_AGREEMENT = "https://oss.media.example/im/agreement/privacy.html";

    /** Set while SessionManager reloads the members from the server. */
    public static boolean isMemberLoad = false;

    /** Scanning a QR code: the camera, and the album for scanning a saved picture. */
    public static final String[] SCAN_PERMISSION_LIST = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /** Taking or picking a picture and storing it. */
    public static final String[] FILE_PERMISSION_LIST = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Saving a picture to storage. */
    public static final String[] FILE_PERMISSION_LIST_1 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Recording a voice message. */
    public static final String[] AUDIO_PERMISSION_LIST = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] ALL_PERMISSION_LIST = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
}
