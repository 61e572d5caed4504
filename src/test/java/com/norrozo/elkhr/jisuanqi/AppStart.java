/*
 * The launcher activity is looked up from the package manager rather than named, and
 * ApiConfig.baseUrl is pointed at a BackendServer before that activity is built, so its startup
 * requests reach loopback. After the main looper has run its pending work, the decor view is drawn
 * into a bitmap. Each showing dialog is then drawn centred over a dimmed layer. Both the screen's
 * and the dialogs' view trees are walked by texts.
 */
package com.norrozo.elkhr.jisuanqi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrozo.elkhr.jisuanqi.entity.ApiConfig;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

/**
 * Starts the app as its launcher does, with Robolectric as the host and the backend replacement on
 * loopback; saves what the screen shows to target/start.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Prints depth first and skips any view that is not shown, with everything under it; a
     * TextView with empty text prints nothing and is not descended into.
     */
    private static void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof QMUIQQFaceView) {
            System.out.println("  " + ((QMUIQQFaceView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which the next line reads back from the
        // server's address.
        HttpServer server = BackendServer.start(0, new File(BackendServer.DATA));
        ApiConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent's component names the first activity, loaded by class name so the test
        // does not depend on it.
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first, launch).setup().visible().get();
        // Advances the main looper one second and runs what falls due, such as delayed posts from
        // the first screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        texts(screen);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // Semi-transparent black over what is drawn so far; with two dialogs the first is
                // dimmed again under the second.
                canvas.drawColor(0x99000000);
                canvas.save();
                // Centres the dialog's decor view on the shot; the save and restore around it keep
                // the translation from carrying over to the next dialog.
                canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
                System.out.println("Dialog:");
                texts(window);
            }
        }
        // The target directory must already exist, or opening the file throws and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
        server.stop(0);
    }
}
