package com.lf.tempcore.tempEnum;

/** Why a request failed, handed to {@code BaseView.onError}. */
public enum TempErrorCode {
    ERROR_FAILED
}
