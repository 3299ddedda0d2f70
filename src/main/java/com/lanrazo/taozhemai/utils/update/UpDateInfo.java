/*
 * Response model for an update check: it extends TempResponse and carries a single ApkInfo payload
 * describing the published package. ApkInfo holds name, download path, version code, version name
 * and edit time, all as strings, through public fields and matching getters and setters.
 */
package com.lanrazo.taozhemai.utils.update;

import com.lf.tempcore.tempResponse.TempResponse;

public class UpDateInfo extends TempResponse {
    private ApkInfo data;

    public ApkInfo getData() {
        return data;
    }

    public void setData(ApkInfo data) {
        this.data = data;
    }

    public static class ApkInfo {
        public String name;
        public String path;
        /**
         * Kept as a String, so a numeric comparison against an installed version code needs
         * parsing first.
         */
        public String versionCode;
        public String versionName;
        public String editTime;

        /**
         * The accessor pair uses "Edittime" casing while the field is editTime.
         */
        public String getEdittime() {
            return editTime;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setEdittime(String editTime) {
            this.editTime = editTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
