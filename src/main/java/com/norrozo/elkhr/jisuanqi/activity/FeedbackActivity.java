/*
 * A feedback screen that sends the typed text, and any media picked from the device's MediaStore,
 * through the system share chooser. The picker list is filled once storage permission is granted,
 * either right away or in the permission callback. onSubmit reads the adapter's selection, turns
 * it into stream URIs and builds a send Intent whose action and type depend on how many streams
 * there are.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.adapter.MediaPickerAdapter;
import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.norrozo.elkhr.jisuanqi.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import java.util.ArrayList;

/**
 * The backend has no feedback call, so the text and the picked media go out through the system's
 * send action.
 */
public class FeedbackActivity extends BannerActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_feedback)
    EditText feedback;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.submit)
    ImageView submit;

    /**
     * Every image, audio and video row found on the device, in that order. The adapter that is
     * given this list keeps track of which ones are selected.
     */
    private final ArrayList<MediaModel> media = new ArrayList<>();
    private MediaPickerAdapter adapter;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        // Caps the selection at 3. Trying to pick more shows the toast set on the next line.
        adapter = new MediaPickerAdapter(media, 3);
        adapter.setOnItemLimitListener(() -> showMessage(list, "最多选择3个"));
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);
        submit.setOnClickListener(view -> onSubmit(view));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            // Request code 1. The result callback below does not check the code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When permission is refused, the list stays empty and feedback can still be sent as text
        // only.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        }
    }

    private void loadMedia() {
        // The flag marks the media kind (0 image, 1 audio, 2 video) and decides which columns are
        // read.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0);
        addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2);
        // One refresh after all three tables have been added.
        adapter.notifyDataSetChanged();
    }

    /** Adds one MediaStore table's items; audio and video also read their duration. */
    private void addMedia(Uri table, int flag) {
        // Images read only the row id. The other tables also read a duration, at column index 1.
        String[] columns = flag == 0 ? new String[]{BaseColumns._ID}
                : new String[]{BaseColumns._ID, MediaStore.Audio.Media.DURATION};
        // The try-with-resources block closes the cursor, even when reading a row throws.
        try (Cursor cursor = getContentResolver().query(table, columns, null, null, null)) {
            while (cursor.moveToNext()) {
                // A content URI for the row, made by appending its id to the table URI. onSubmit
                // parses it back from the string.
                String uri = ContentUris.withAppendedId(table, cursor.getLong(0)).toString();
                media.add(new MediaModel(flag, uri, flag == 0 ? 0 : cursor.getLong(1)));
            }
        }
    }

    /** ACTION_SEND with the text and at most one stream, ACTION_SEND_MULTIPLE for several. */
    private void onSubmit(View view) {
        String text = feedback.getText().toString().trim();
        if (text.isEmpty()) {
            showMessage(view, "请输入反馈内容");
            return;
        }
        ArrayList<Uri> streams = new ArrayList<>();
        for (MediaModel model : adapter.getSelected()) {
            streams.add(Uri.parse(model.getPath()));
        }
        // More than one stream needs ACTION_SEND_MULTIPLE. With none or one, ACTION_SEND is used.
        Intent intent = new Intent(streams.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType(streams.isEmpty() ? "text/plain" : "*/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (streams.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
        } else if (streams.size() > 1) {
            // Several streams go in as one list under the same EXTRA_STREAM key.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        }
        startActivity(Intent.createChooser(intent, "发送反馈"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
