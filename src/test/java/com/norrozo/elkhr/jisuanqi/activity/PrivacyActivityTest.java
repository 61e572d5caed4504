/*
 * Checks what the privacy screen's WebView loads. Type 0 asks a server started with
 * LauncherActivityTest.serve for the policy and loads it as HTML data. If the text is empty or the
 * request fails, it loads the bundled policy asset instead. Type 1 loads the user agreement asset.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.zhang.qaict.zhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private static final String ASSET = "file:///android_asset/privacy_policy.html";

    /**
     * The "type" extra chooses the document; the returned shadow records what the WebView was
     * asked to load.
     */
    private static ShadowWebView open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        return shadowOf((WebView) privacy.findViewById(R.id.webView));
    }

    /** Waits for the policy answer: the page is loaded once it comes. */
    private static ShadowWebView policyFrom(HttpServer server) throws Exception {
        ShadowWebView web = open(0);
        try {
            // Either kind of load ends the wait. The server is stopped even if the wait fails.
            LauncherActivityTest.waitFor(() -> web.getLastLoadedUrl() != null || web.getLastLoadDataWithBaseURL() != null);
        } finally {
            server.stop(0);
        }
        return web;
    }

    @Test
    public void policyComesFromTheServer() throws Exception {
        ShadowWebView web = policyFrom(LauncherActivityTest.serve("k", "{}", "<p>服务器的隐私政策</p>"));
        // Trimmed so that whitespace around the loaded data does not matter.
        assertEquals("服务器的隐私政策", web.getLastLoadDataWithBaseURL().data.trim());
    }

    @Test
    public void emptyOrFailedPolicyShowsTheAsset() throws Exception {
        assertEquals(ASSET, policyFrom(LauncherActivityTest.serve("k", "{}", "")).getLastLoadedUrl());
        HttpServer closed = LauncherActivityTest.serve("k", "{}", "x");
        // Stopped before the screen opens, so its request fails and the asset is the fallback.
        closed.stop(0);
        assertEquals(ASSET, policyFrom(closed).getLastLoadedUrl());
    }

    @Test
    public void agreementComesFromItsAsset() {
        // The agreement loads at once, with no server and no waiting.
        assertEquals("file:///android_asset/user_agreement.html", open(1).getLastLoadedUrl());
    }
}
