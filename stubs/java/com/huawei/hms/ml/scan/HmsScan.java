// Stand-in for com.huawei.hms.ml.scan.HmsScan of HMS Scan Kit (not served by any registry).
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One code read by ScanUtil: its text. Handed back in the scan screen's result as "SCAN_RESULT".
 */
public class HmsScan implements Parcelable {
    /** Every code type. */
    public static final int ALL_SCAN_TYPE = 0;
    /** QR codes only (the kit's types are bit flags; QR code is taken to be the first). */
    public static final int QRCODE_SCAN_TYPE = 1;

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in.readString());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    /** The text the code holds. */
    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }
}
