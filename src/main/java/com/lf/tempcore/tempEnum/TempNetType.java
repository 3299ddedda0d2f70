package com.lf.tempcore.tempEnum;

/** The network state that {@code BaseView.checkNetWork()} reports. */
public enum TempNetType {
    NET_DISABLED,
    NET_ENABLED
}
