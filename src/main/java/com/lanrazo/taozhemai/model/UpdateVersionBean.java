package com.lanrazo.taozhemai.model;

import com.lanrazo.taozhemai.utils.update.UpDateInfo;

/**
 * APP检测版本更新 (the answer of terminal/getCurrentVersion): the newest APK, as UpDateInfo holds it.
 */
public class UpdateVersionBean extends UpDateInfo {
}
