/*
 * Tests the feedback screen against a media provider registered under the authority "media". The
 * provider gives rows chosen by the URI's second path segment: two image ids, one audio row and
 * one video row. launch grants read-storage permission before open builds the provider and the
 * activity; calling open alone leaves permission ungranted. pick taps a list child. send types the
 * text, clicks submit and unwraps the share intent inside the started chooser. The tests check
 * listed durations, the three-item limit, and the share actions with their stream URIs in pick
 * order.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhang.qaict.zhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /** Media store stand-in: images 1 and 2, audio 3 of 65 s, video 4 of 2 s. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Columns come from the caller's projection and each row fills them in order: the id,
            // then a duration in milliseconds for audio and video.
            MatrixCursor c = new MatrixCursor(p);
            // For a path of external/images/media the segments are external, images and media, so
            // index 1 names the media type.
            String type = uri.getPathSegments().get(1);
            if (type.equals("images")) { c.addRow(new Object[]{1}); c.addRow(new Object[]{2}); }
            if (type.equals("audio")) c.addRow(new Object[]{3, 65000});
            if (type.equals("video")) c.addRow(new Object[]{4, 2000});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Both are set by open and used by the helpers below.
     */
    private FeedbackActivity activity;
    private RecyclerView list;

    private void launch() {
        // Granted before open so the screen can list media during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
    }

    private void open() {
        // Registered before the activity is built so that its queries to the "media" authority
        // reach this provider.
        Robolectric.buildContentProvider(Media.class).create("media");
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    private void pick(int position) {
        // The child index works as an adapter position here because all four items are laid out
        // from the top.
        list.getChildAt(position).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Sends the text and returns the intent inside the chooser, or null if none started. */
    private Intent send(String text) {
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(text);
        activity.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The started activity is a chooser. The share intent travels in its EXTRA_INTENT, and
        // there is none when submit is refused.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private boolean shows(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private String duration(int position) {
        TextView view = list.getChildAt(position).findViewById(R.id.tv_item);
        // Null marks a hidden duration view, as for images.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void listsStoreMediaAndStopsAtLimit() {
        launch();
        // Four rows, two images then audio and video. Their 65000 ms and 2000 ms show as 1:05 and
        // 0:02.
        assertEquals(4, list.getChildCount());
        assertEquals(Arrays.asList(null, null, "1:05", "0:02"),
                Arrays.asList(duration(0), duration(1), duration(2), duration(3)));
        // Picks image 1, then audio twice so it ends unselected, then the video and image 2. That
        // makes three, so picking audio again is a fourth and brings up the limit message.
        pick(0);
        pick(2);
        pick(2);
        pick(3);
        pick(1);
        assertFalse(shows("最多选择3个"));
        pick(2);
        assertTrue(shows("最多选择3个"));
        Intent sent = send("很好用");
        // More than one attachment uses ACTION_SEND_MULTIPLE.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("很好用", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The URIs follow selection order, and the audio that was picked and dropped is left out.
        assertEquals(Arrays.asList(Uri.parse("content://media/external/images/media/1"),
                Uri.parse("content://media/external/video/media/4"),
                Uri.parse("content://media/external/images/media/2")),
                sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sendNeedsTextAndCarriesOnePickAsStream() {
        launch();
        // Text of spaces counts as empty: no chooser starts and the prompt shows.
        assertNull(send("  "));
        assertTrue(shows("请输入反馈内容"));
        // With nothing picked, the share is a plain ACTION_SEND without a stream.
        Intent plain = send("建议");
        assertEquals(Intent.ACTION_SEND, plain.getAction());
        assertEquals("建议", plain.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(plain.getExtras().get(Intent.EXTRA_STREAM));
        // A single pick stays ACTION_SEND and carries its URI as a single stream, not as a list.
        pick(2);
        Intent one = send("建议");
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals(Uri.parse("content://media/external/audio/media/3"),
                one.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void asksForMediaPermissionAndListsOnceGranted() {
        open();
        // Without the permission nothing is listed at setup, and the screen asks for read access.
        assertEquals(0, list.getChildCount());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked));
        // Sending text works while permission is still missing.
        assertEquals("建议", send("建议").getStringExtra(Intent.EXTRA_TEXT));
        // A denial leaves the list empty; only the later grant makes the screen list the four
        // rows.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, list.getChildCount());
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, list.getChildCount());
    }
}
