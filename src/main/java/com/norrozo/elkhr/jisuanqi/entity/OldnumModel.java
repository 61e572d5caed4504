/*
 * A pair of strings, oldstr and num, that OldnumAdapter shows in its editText and text_out views.
 */
package com.norrozo.elkhr.jisuanqi.entity;

public class OldnumModel {

    private String oldstr;
    private String num;

    public OldnumModel(String oldstr, String num) {
        this.oldstr = oldstr;
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public String getOldstr() {
        return oldstr;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOldstr(String oldstr) {
        this.oldstr = oldstr;
    }
}
