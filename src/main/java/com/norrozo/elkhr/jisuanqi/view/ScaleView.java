package com.norrozo.elkhr.jisuanqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** SKELETON, to be written. */
public class ScaleView extends View {
    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
