package com.velnerio.tyystation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a picture from the network into the phone's Pictures folder. Blocking: call it from a
 * worker thread.
 */
public class SavePicByUrlUtils {

    /**
     * Downloads url, saves it as a PNG in the public Pictures folder and toasts the outcome.
     * Returns the picture, or null when it could not be saved.
     */
    public static Bitmap getBitmap(Context context, String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for every read; a timeout reaches the catch
            // below and is reported as a failure.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // The whole response is held in memory before decoding.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                InputStream in = conn.getInputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            } finally {
                conn.disconnect();
            }
            // decodeByteArray gives null when the bytes are not an image; no file is written then.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
            if (bitmap == null) {
                UIUtils.showToast("保存失败");
                return null;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The result is not checked; if the folder is missing, FileOutputStream throws and the
            // catch reports the failure.
            dir.mkdirs();
            File file = new File(dir, "tyystation_" + System.currentTimeMillis() + ".png");
            OutputStream out = new FileOutputStream(file);
            try {
                // Always PNG, whatever the source format; PNG is lossless, so the quality argument
                // has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            // Lets the gallery see the new file.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            UIUtils.showToast("保存成功");
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            UIUtils.showToast("保存失败");
            return null;
        }
    }
}
