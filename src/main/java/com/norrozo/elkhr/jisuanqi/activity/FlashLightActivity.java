/*
 * A torch screen: initView picks the first camera whose characteristics report a flash, and the
 * button switches that camera's torch through CameraManager. The field on records the last state
 * that was set successfully. The label follows it, and onDestroy turns the torch off if it is
 * still lit.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

/** The torch: one button turns the flash of the first camera that has one on and off. */
public class FlashLightActivity extends BannerActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.light)
    Button light;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private CameraManager cameraManager;
    /** The first camera with a flash unit, or null when the device has none. */
    private String cameraId;
    /**
     * Changes only after setTorchMode succeeds, so after a failed call it still holds the previous
     * state.
     */
    private boolean on;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        topBar.setTitle("手电筒");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // Boolean.TRUE.equals also counts a missing FLASH_INFO_AVAILABLE value as no
                // flash.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            // A camera-access failure is treated the same as a device with no flash.
            cameraId = null;
        }
        light.setOnClickListener(view -> {
            if (cameraId == null) {
                showMessage(view, "该设备没有闪光灯");
            } else {
                setTorch(!on);
            }
        });
    }

    private void setTorch(boolean on) {
        try {
            cameraManager.setTorchMode(cameraId, on);
            this.on = on;
            // The label names the action the next press takes: 关闭 while the torch is lit.
            light.setText(on ? "关闭" : "打开");
        } catch (CameraAccessException e) {
            showMessage(light, "闪光灯暂时无法使用");
        }
    }

    @Override
    protected void onDestroy() {
        if (on) {
            // Switches the torch off before the screen goes away, so it does not stay lit after
            // leaving.
            setTorch(false);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_light;
    }
}
