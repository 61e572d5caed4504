/*
 * Robolectric tests of the ruler, flashlight and spirit-level screens, each backed by a shadowed
 * system service. The ruler is drawn into a bitmap and sampled at millimetre positions. The torch
 * is checked against a fake camera with or without flash, and the level is driven by synthetic
 * accelerometer events. Each fake service is registered before its activity is built.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.TextView;

import com.zhang.qaict.zhong.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rulerTicks() {
        View ruler = Robolectric.buildActivity(TestRulerActivity.class).setup().get().findViewById(R.id.sv);
        // The bitmap has the ruler view's laid-out size, so view coordinates map one to one onto
        // pixel coordinates.
        Bitmap bm = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.WHITE);
        ruler.draw(new Canvas(bm));
        // A 3 mm tick at 11 mm, 4.5 mm at 5 mm, 6 mm at 10 mm; none between.
        float mm = app.getResources().getDisplayMetrics().ydpi / 25.4f;
        // Each pair is {x mm, y mm}. A dark point lies inside a tick at that height, and a white
        // point lies just past a tick's end or between marks. For example, {4, 11} is beyond the 3
        // mm tick at 11 mm, and {2, 11.5} is between ticks.
        float[][] dark = {{2, 11}, {4, 5}, {5.5f, 10}}, white = {{4, 11}, {5, 5}, {2, 11.5f}};
        // A red channel below 128 counts as dark, which tolerates antialiased edges; white points
        // must be exactly untouched.
        for (float[] p : dark) assertTrue(Color.red(bm.getPixel((int) (p[0] * mm), (int) (p[1] * mm))) < 128);
        for (float[] p : white) assertEquals(Color.WHITE, bm.getPixel((int) (p[0] * mm), (int) (p[1] * mm)));
    }

    /**
     * Registers camera "0" on the shadow camera manager, with FLASH_INFO_AVAILABLE set to the
     * given flag, and returns the manager so tests can read its torch state.
     */
    private CameraManager camera(boolean flash) {
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics info = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(info).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(manager).addCamera("0", info);
        return manager;
    }

    @Test
    public void torchOnAndOff() {
        CameraManager manager = camera(true);
        ActivityController<FlashLightActivity> ctl = Robolectric.buildActivity(FlashLightActivity.class).setup();
        TextView light = ctl.get().findViewById(R.id.light);
        light.performClick();
        assertTrue(shadowOf(manager).getTorchMode("0"));
        assertEquals("关闭", light.getText().toString());
        light.performClick();
        assertFalse(shadowOf(manager).getTorchMode("0"));
        // The torch is switched on once more so that only destroying the activity can switch it
        // off again.
        light.performClick();
        ctl.destroy();
        assertFalse(shadowOf(manager).getTorchMode("0"));
    }

    @Test
    public void noFlashShowsMessage() {
        camera(false);
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        TextView light = activity.findViewById(R.id.light);
        light.performClick();
        // Running the main looper's pending work shows the Snackbar, whose text view can then be
        // found from the activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("该设备没有闪光灯", message.getText().toString());
        // The label keeps its initial text because the torch was never switched on.
        assertEquals("打开", light.getText().toString());
    }

    @Test
    public void levelShowsTilt() {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(sensor);
        ActivityController<GradienterActivity> ctl = Robolectric.buildActivity(GradienterActivity.class).setup();
        TextView angle = ctl.get().findViewById(R.id.tv_angle);
        View bubble = ctl.get().findViewById(R.id.bubble), level = ctl.get().findViewById(R.id.level);

        // Gravity lies only along z, as for a device lying flat, so both axes read zero tilt.
        send(manager, sensor, 0, 0, 9.81f);
        assertEquals("X轴 0.0°    Y轴 0.0°", angle.getText().toString());
        // 30° is two thirds of the 45° full scale.
        send(manager, sensor, 4.9f, 0, 8.5f);
        // 4.9 and 8.5 are close to 9.81 × sin 30° (4.905) and 9.81 × cos 30° (8.496), which gives
        // a tilt shown as 30.0°.
        assertEquals("X轴 30.0°    Y轴 0.0°", angle.getText().toString());
        // From the centre, the bubble can travel half the free width to either side. Two thirds of
        // that half is a third of the free width: a 300 px level and a 60 px bubble give 240 / 3 =
        // 80 px.
        assertEquals((level.getWidth() - bubble.getWidth()) / 3f, bubble.getTranslationX(), 0.5);
        // Upright is past full scale: the bubble stops at the frame's top.
        send(manager, sensor, 0, 9.81f, 0);
        assertEquals(-(level.getHeight() - bubble.getHeight()) / 2f, bubble.getTranslationY(), 0.01);

        ctl.pause();
        // After onPause the activity itself must no longer be a registered listener, which shows
        // that it listens to the sensor directly.
        assertFalse(shadowOf(manager).hasListener(ctl.get()));
    }

    /**
     * Builds one event with the given values and hands it to every listener registered on the
     * shadow manager. The assertions that follow each call show the new values are already
     * applied.
     */
    private static void send(SensorManager sm, Sensor sensor, float... v) {
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(v).build());
    }
}
