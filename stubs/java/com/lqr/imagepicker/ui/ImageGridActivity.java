// Stand-in for the image picker's ImageGridActivity: lists the images in the public Pictures folder and returns the tapped one.
package com.lqr.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lqr.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGridActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        // Only image files directly in the public Pictures folder are listed, by name, unlike the
        // library's picker, which gathers images from the media store.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = new ImageItem();
            item.path = new File(dir, names.get(position)).getAbsolutePath();
            ArrayList<ImageItem> result = new ArrayList<>();
            result.add(item);
            setResult(1004, new Intent().putExtra("extra_result_items", result));
            finish();
        });
        setContentView(list);
    }
}
