// Stand-in for EasyPhotos' album screen (not served): lists the image files of one folder (system property
// "easyphotos.dir", else the app's external Pictures dir); a click picks a file, "完成" or the count-th pick returns them.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PickerActivity extends Activity {
    static ImageEngine imageEngine;
    private final ArrayList<Photo> chosen = new ArrayList<>();
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra("count", 1);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView done = new TextView(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithChosen());
        list.addView(done);
        File dir = new File(System.getProperty("easyphotos.dir",
                String.valueOf(getExternalFilesDir(Environment.DIRECTORY_PICTURES))));
        // Lists files by name from one folder, unlike EasyPhotos, which queries the MediaStore for
        // the device's images.
        File[] files = dir.listFiles((d, name) -> name.matches("(?i).+\\.(jpe?g|png|gif|webp|bmp)"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                list.addView(row(file));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private LinearLayout row(File file) {
        LinearLayout row = new LinearLayout(this);
        ImageView thumb = new ImageView(this);
        row.addView(thumb, new LinearLayout.LayoutParams(160, 160));
        if (imageEngine != null) {
            imageEngine.loadPhoto(this, Uri.fromFile(file), thumb);
        }
        TextView name = new TextView(this);
        name.setText(file.getName());
        row.addView(name);
        row.setOnClickListener(v -> {
            if (v.isSelected()) {
                return;
            }
            v.setSelected(true);
            v.setBackgroundColor(Color.LTGRAY);
            chosen.add(new Photo(file.getPath()));
            if (chosen.size() >= count) {
                finishWithChosen();
            }
        });
        return row;
    }

    private void finishWithChosen() {
        if (!chosen.isEmpty()) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, chosen));
        }
        finish();
    }
}
