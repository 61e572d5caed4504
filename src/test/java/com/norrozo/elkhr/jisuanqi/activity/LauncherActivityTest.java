/*
 * Runs the launcher against a local HTTP server that serves a temporary JSON file.
 * ApiConfig.baseUrl is pointed at that server. The tests check what each answer does to the static
 * AppConfig fields, the splash container and the start of MainActivity. AppConfig is static and
 * shared across tests, so reset restores its fields before each test and stop shuts the server
 * afterwards. waitFor sleeps in real time while advancing the main looper's clock, because answers
 * arrive over a real socket. PrivacyActivityTest reuses serve and waitFor.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.norrozo.elkhr.jisuanqi.common.AppConfig;
import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.norrozo.elkhr.jisuanqi.entity.ApiConfig;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;
import com.zhang.qaict.zhong.R;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.BackendServer;

/** The launcher against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * The server started last, which stop shuts down after each test.
     */
    private HttpServer server;

    /** Serves one config entry under the given key, with the given policy text. */
    static HttpServer serve(String key, String entry, String policy) throws Exception {
        File data = File.createTempFile("backend", ".json");
        data.deleteOnExit();
        // For key calculator this gives {"config":{"calculator":entry},"policy":"..."}. The policy
        // is inserted without escaping, so it must not hold quotes or backslashes.
        String json = "{\"config\":{\"" + key + "\":" + entry + "},\"policy\":\"" + policy + "\"}";
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port, which is read back for the URL.
        HttpServer server = BackendServer.start(0, data);
        ApiConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
        return server;
    }

    /** Lets answers arrive while the main looper's clock runs on in 10 ms steps. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of a 5 ms sleep and 10 ms of looper time: about 5 s of real time and
        // 10 s on the looper clock.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Fails the test if the condition never came true within those rounds.
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void reset() {
        // Restored before each test because an earlier test or launch may have changed these
        // static fields.
        AppConfig.key = "calculator";
        AppConfig.hideAd = false;
        AppConfig.vacation = 0;
        AppConfig.appName = null;
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Launches and waits until the splash shows or the launcher moves on. */
    private LauncherActivity launch(String key, String entry) throws Exception {
        server = serve(key, entry, "");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);
        // Either outcome ends the wait: a splash view was added, or the launcher finished and
        // moved on without one.
        waitFor(() -> launcher.isFinishing() || splash.getChildCount() > 0);
        return launcher;
    }

    private static String entry(int closeAd, int vacation, String obj) {
        // For example entry(-1, 1, "null") gives
        // {"code":200,"msg":"ok","closeAd":-1,"vacation":1,"obj":null}.
        return "{\"code\":200,\"msg\":\"ok\",\"closeAd\":" + closeAd + ",\"vacation\":" + vacation + ",\"obj\":" + obj + "}";
    }

    @Test
    public void configAllowsAdsThenSplashThenMain() throws Exception {
        LauncherActivity launcher = launch("calculator", entry(-1, 1, "{\"status\":\"1\",\"huawei\":\"1.3\",\"baidu\":\"5\"}"));
        assertFalse(AppConfig.hideAd);
        assertEquals(1, AppConfig.vacation);
        // The obj value "5" gives 5 × 60 × 1000 = 300000 ms between ads.
        assertEquals(5 * 60 * 1000, BannerActivity.adIntervalMillis);
        assertTrue(UMConfigure.isInit());
        assertEquals(1, ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount());
        // Nothing starts while the splash is up.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // MainActivity starts within three seconds of looper time after the splash.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void hiddenAdsOpenMainAtOnce() throws Exception {
        // Status "0" with the channel's "1.4" hides ads and resets vacation, but meizu "2" wins.
        LauncherActivity launcher = launch("calculator", entry(0, 1, "{\"status\":\"0\",\"huawei\":\"1.4\",\"meizu\":\"2\"}"));
        assertTrue(AppConfig.hideAd);
        assertEquals(2, AppConfig.vacation);
        // With ads hidden no splash is added and MainActivity starts at once.
        assertEquals(0, ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeAdDecidesOnThisChannelAndWithoutObj() throws Exception {
        launch("calculator", entry(1, 0, "{\"status\":\"1\",\"huawei\":\"1.3\"}"));
        assertTrue(AppConfig.hideAd);
        // Closes each server before the next launch starts another one and overwrites the field.
        stop();
        launch("calculator", entry(0, 0, "{\"status\":\"1\",\"huawei\":\"1.4\"}"));
        assertFalse(AppConfig.hideAd);
        stop();
        launch("calculator", entry(1, 0, "null"));
        assertTrue(AppConfig.hideAd);
        stop();
        launch("other", entry(-1, 0, "null"));
        // The backend has no entry for "other", so the ads stay shown.
        assertFalse("a key the backend lacks gets a non-200 code", AppConfig.hideAd);
    }

    @Test
    public void keyOneLoadsThePackageConfig() throws Exception {
        // With key "1", the config is looked up under the package name, so the entry is served
        // under that key.
        AppConfig.key = "1";
        launch("com.zhang.qaict.zhong", entry(-1, 0, "{\"status\":\"1\",\"appName\":\"计算器\",\"vivo\":\"v\",\"huawei\":\"1.4\"}"));
        assertEquals("计算器", AppConfig.appName);
        assertEquals("v", AppConfig.vivo);
        assertTrue(AppConfig.hideAd);
    }

    @Test
    public void failedRequestIsTriedThreeTimesThenGoesOn() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // Every request gets a 500 with no body and is counted, so the number of tries can be
        // checked.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            tries.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        ApiConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
        // Set ahead of the launch; reset puts it back to false before the next test.
        AppConfig.hideAd = true;
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(launcher::isFinishing);
        // Three failed requests, after which the launcher still opens MainActivity and finishes.
        assertEquals(3, tries.get());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
