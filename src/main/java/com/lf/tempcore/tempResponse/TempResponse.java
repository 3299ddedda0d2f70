package com.lf.tempcore.tempResponse;

/**
 * The envelope of every answer of the backend: {@code code} (0 is success) and {@code msg}.
 * Response beans extend it and add their own {@code data}.
 */
public class TempResponse implements java.io.Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
