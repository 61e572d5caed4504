package com.norrozo.elkhr.jisuanqi.entity;

/** SKELETON, to be written. */
public class MediaModel {
    public int getFlag() { return 0; }
    public String getPath() { return ""; }
    public String getDuration() { return ""; }
}
