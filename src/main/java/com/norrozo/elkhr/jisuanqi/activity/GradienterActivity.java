package com.norrozo.elkhr.jisuanqi.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

/** A spirit level: the accelerometer gives the tilt on both axes and moves the bubble. */
public class GradienterActivity extends BannerActivity implements SensorEventListener {
    /** The tilt that takes the bubble to the edge of the frame. */
    private static final float FULL_SCALE = 45;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_angle)
    TextView angle;
    @BindView(R.id.level)
    FrameLayout level;
    @BindView(R.id.bubble)
    View bubble;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private SensorManager sensorManager;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        topBar.setTitle("水平仪");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so the sensor is read only while the
        // screen is visible.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Tilt comes from gravity's share on each axis against z. A flat phone reads (0, 0, 9.8)
        // and gives 0°, and gravity fully along x gives 90°.
        double x = Math.toDegrees(Math.atan2(event.values[0], event.values[2]));
        double y = Math.toDegrees(Math.atan2(event.values[1], event.values[2]));
        angle.setText(String.format("X轴 %.1f°    Y轴 %.1f°", x, y));
        // The bubble goes to the high side: left when the right edge dips (x < 0), down on the
        // screen when the top edge dips (y < 0).
        float maxX = (level.getWidth() - bubble.getWidth()) / 2f;
        float maxY = (level.getHeight() - bubble.getHeight()) / 2f;
        // A 45° tilt puts the bubble at the edge. Steeper tilts are clamped so it stays inside the
        // frame.
        bubble.setTranslationX(clamp(x / FULL_SCALE * maxX, maxX));
        bubble.setTranslationY(clamp(-y / FULL_SCALE * maxY, maxY));
    }

    /**
     * Limits value to the range -max to max.
     */
    private static float clamp(double value, float max) {
        return (float) Math.max(-max, Math.min(max, value));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gradienter;
    }
}
