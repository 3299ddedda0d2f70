// Stand-in for com.huawei.hms.ml.scan.HmsScanAnalyzerOptions of HMS Scan Kit (not served by any registry).
package com.huawei.hms.ml.scan;

/**
 * Which code types a scan looks for (HmsScan.*_SCAN_TYPE flags, ALL_SCAN_TYPE for all) and
 * whether it reads a still photo (photo mode looks harder).
 */
public class HmsScanAnalyzerOptions {
    public final int mode;
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(int mode, boolean photoMode) {
        this.mode = mode;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int mode = HmsScan.ALL_SCAN_TYPE;
        private boolean photoMode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            mode = type;
            for (int t : moreTypes) {
                mode |= t;
            }
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode, photoMode);
        }
    }
}
