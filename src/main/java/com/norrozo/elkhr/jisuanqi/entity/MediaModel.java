package com.norrozo.elkhr.jisuanqi.entity;

import android.text.format.DateUtils;

/** One item of the device's media: flag 0 image, 1 audio, other video; path is its content Uri. */
public class MediaModel {
    private final int flag;
    private final String path;
    private final String duration;

    /** The duration in milliseconds is kept as text such as "1:05". */
    public MediaModel(int flag, String path, long millis) {
        this.flag = flag;
        this.path = path;
        // Minutes are not folded into hours: 65000 ms is 1:05 and 3723000 ms is 62:03.
        this.duration = millis / DateUtils.MINUTE_IN_MILLIS + ":" + String.format("%02d", millis / DateUtils.SECOND_IN_MILLIS % 60);
    }

    public int getFlag() {
        return flag;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }
}
