package ru.talneren.superdom.core.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap to a new JPEG file in the app's cache, ready for an upload. */
public class BitmapToFile {

    private static final int JPEG_QUALITY = 90;
    private final Context context;

    public BitmapToFile(Context context) {
        this.context = context;
    }

    /** The written file, or null when it cannot be written. */
    public File write(Bitmap bitmap) {
        try {
            File file = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
