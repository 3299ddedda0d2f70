/*
 * A year and month chosen by the user, both set once by the constructor and only read afterwards.
 */
package com.lanrazo.taozhemai.model.wallet;

import java.io.Serializable;

/**
 * 选中的年月
 */
public class CheckedTime implements Serializable {

    private String year;
    /**
     * Stored as text exactly as given, so any zero padding or range check is up to the caller.
     */
    private String month;

    public CheckedTime(String year, String month) {
        this.year = year;
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }
}
