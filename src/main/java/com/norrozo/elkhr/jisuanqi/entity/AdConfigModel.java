/*
 * Holds a configuration response: a status code, a message, a string-to-string map and two int
 * settings, closeAd and vacation. Each has a getter and a setter, and no accessor checks or
 * converts what it stores.
 */
package com.norrozo.elkhr.jisuanqi.entity;

import java.util.Map;

public class AdConfigModel {
    /* 用户已存在 */
    public static final int USEREXISTCODE = 1;
    /* 错误码 */
    public static final int ERRORCODE = 0;

    /* 成功码 */
    public static final int SUCCESSCODE = 200;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    /** 返回的状态码 ，200 表示成功*/
    private int code;

    /** 返回的提示信息 */
    private String msg;


    /**
     * Starts as null, and getObj returns whatever was last set, so callers should expect null.
     */
    private Map<String, String> obj;
    /**
     * closeAd and vacation start at 0, and only their setters change them here.
     */
    private int closeAd;
    private int vacation;
}
