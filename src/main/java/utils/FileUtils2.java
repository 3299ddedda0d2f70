package utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/** The cache size shown in the settings and the clearing behind its button. */
public class FileUtils2 {

    /** Total size in bytes of the files under a folder (or of one file); 0 when it is missing. */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** A byte count as text: "512B", "1.50KB", "2.00MB", "1.25GB", "3.00TB" (two decimals, rounded half up). */
    public static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return (long) size + "B";
        }
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /** Deletes a folder with everything in it (or one file); true when nothing of it is left. */
    public boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteDir(child)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /** Clears the app's internal and external cache folders and the given folders. */
    public void cleanApplicationData(Context context, String... filePaths) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
        if (filePaths != null) {
            for (String path : filePaths) {
                if (path != null) {
                    deleteDir(new File(path));
                }
            }
        }
    }
}
