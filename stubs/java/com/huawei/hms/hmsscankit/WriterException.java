// Stand-in for com.huawei.hms.hmsscankit.WriterException of HMS Scan Kit (not served by any registry).
package com.huawei.hms.hmsscankit;

/**
 * ScanUtil.buildBitmap could not make the code.
 */
public class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }
}
