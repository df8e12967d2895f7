package ru.talneren.superdom.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures the user takes or picks: no side longer than about MAX_SIDE, turned upright by
 * their EXIF orientation. Each method returns null when the picture cannot be read.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1920;
    private static final int JPEG_QUALITY = 80;
    private static ImageUtils instance;

    public static ImageUtils getInstance() {
        if (instance == null) instance = new ImageUtils();
        return instance;
    }

    /** The photo at path, limited in size, upright, and passed through JPEG compression. */
    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        try {
            bitmap = rotate(bitmap, new ExifInterface(path));
        } catch (IOException ignored) {
            // No EXIF to read: the picture stays as decoded.
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The bitmap turned by the EXIF orientation of the picture at uri. */
    public Bitmap getRotatedBitmap(Context context, Bitmap bitmap, Uri uri) {
        if (bitmap == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? bitmap : rotate(bitmap, new ExifInterface(in));
        } catch (IOException e) {
            return bitmap;
        }
    }

    /** The picture at uri, sampled down so that no side is much longer than MAX_SIDE. */
    public Bitmap getBitmapFromUriWithDefaultLimitedSize(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static int sampleSize(BitmapFactory.Options bounds) {
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        return sample;
    }

    private static Bitmap rotate(Bitmap bitmap, ExifInterface exif) {
        int degrees = exif.getRotationDegrees();
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
