package utils;

import java.io.File;

public class FileUtils3 {

    /** Deletes the file at path; returns false when it is missing, a folder, or cannot be deleted. */
    public static boolean deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
