/*
 * Holds the three values of a WeChat authorisation callback in one Serializable object that can be
 * built and passed on as a unit.
 */
package com.lanrazo.taozhemai.model.login;

import java.io.Serializable;

public class WechatRespBean implements Serializable {
    /**
     * code : 非空：用户允许授权
     * errCode : 0：正常的授权回调
     * state : 前端请求（即拉起微信授权时state的值）
     */

    private String code;
    private int errCode;
    private String state;

    /**
     * The only constructor takes all three values, so there is no no-argument way to build one;
     * the strings may still be null.
     */
    public WechatRespBean(String code, int errCode, String state) {
        this.code = code;
        this.errCode = errCode;
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getState() {
        return state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setState(String state) {
        this.state = state;
    }
}
