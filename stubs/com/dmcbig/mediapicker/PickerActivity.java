// Stand-in for MediaPicker's PickerActivity (com.dmcbig:mediapicker, not on Central): lists the
// device's images (select_mode 100), images and videos (101) or videos (102) from MediaStore by
// name; a tap ticks a file, and once max_select_count files are picked, or on Back, the activity
// finishes with them as a Media list under "select_result".
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dmcbig.mediapicker.entity.Media;

import java.util.ArrayList;

public class PickerActivity extends Activity {
    private final ArrayList<Media> all = new ArrayList<>();
    private final ArrayList<Media> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra("select_mode", 101);
        int max = getIntent().getIntExtra("max_select_count", 40);
        if (mode != 102) {
            load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (mode != 100) {
            load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        ArrayList<String> names = new ArrayList<>();
        for (Media m : all) {
            names.add(m.name);
        }
        // Only file names appear here, in a plain checkbox list, unlike MediaPicker, which shows
        // its files as a grid of thumbnails.
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Media m = all.get(position);
            if (!selected.remove(m)) {
                selected.add(m);
            }
            if (selected.size() >= max) {
                done();
            }
        });
        setContentView(list);
    }

    private void load(Uri uri) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
        try (Cursor c = getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                all.add(new Media(c.getString(0), c.getString(1)));
            }
        }
    }

    private void done() {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", selected));
        finish();
    }

    @Override
    public void onBackPressed() {
        done();
    }
}
