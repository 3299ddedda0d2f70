/*
 * Checks that FileUtils2 sums file sizes through nested folders, formats byte counts and deletes a
 * whole folder tree.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils2Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File f, int bytes) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void cacheSizeIsShownAndClearedWithItsSubfolders() throws Exception {
        File cache = new File(tmp.getRoot(), "taozhemai");
        write(new File(cache, "img/a.jpg"), 1024);
        write(new File(cache, "audio/deep/b.amr"), 512);
        // 1024 + 512 = 1536, and the second file sits two folders down.
        assertEquals(1536, FileUtils2.getFolderSize(cache));
        // 1536 / 1024 = 1.5, printed with two decimals; a count below 1024 stays in bytes.
        assertEquals("1.50KB", FileUtils2.getFormatSize(1536));
        assertEquals("512B", FileUtils2.getFormatSize(512));
        assertEquals("2.00MB", FileUtils2.getFormatSize(2 * 1024 * 1024));

        assertTrue(new FileUtils2().deleteDir(cache));
        assertFalse(cache.exists());
        // A folder that no longer exists counts as 0 bytes.
        assertEquals(0, FileUtils2.getFolderSize(cache));
        assertEquals("0B", FileUtils2.getFormatSize(0));
    }
}
