/*
 * Holds one row for JpnumAdapter: a max text, a min text and an ismin flag that decides whether
 * the min text is shown. It also holds an int type that the adapter does not read.
 */
package com.norrozo.elkhr.jisuanqi.entity;

public class JpnumModel {
    private String maxol;
    private String minol;
    private boolean  ismin;
    private int type;

    public JpnumModel(String maxol, String minol, boolean ismin, int type) {
        this.maxol = maxol;
        this.minol = minol;
        this.ismin = ismin;
        this.type = type;
    }

    public String getMaxol() {
        return maxol;
    }

    public String getMinol() {
        return minol;
    }

    public int getType() {
        return type;
    }

    public boolean isIsmin() {
        return ismin;
    }

    public void setIsmin(boolean ismin) {
        this.ismin = ismin;
    }

    public void setMaxol(String maxol) {
        this.maxol = maxol;
    }

    public void setMinol(String minol) {
        this.minol = minol;
    }

    public void setType(int type) {
        this.type = type;
    }
}
