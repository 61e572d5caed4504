/*
 * Holds a response in public fields: a status code, a message, and an Obj whose privContent string
 * carries the content.
 */
package com.norrozo.elkhr.jisuanqi.entity;

public class PolicyModel {
    /* 用户已存在 */
    public static final int USEREXISTCODE = 1;
    /* 错误码 */
    public static final int ERRORCODE = 0;

    /* 成功码 */
    public static final int SUCCESSCODE = 200;

    /** 返回的状态码 ，200 表示成功*/
    public int code;

    /** 返回的提示信息 */
    public String msg;
    public Obj obj;

    public static class Obj{
        public String privContent;


    }

}
