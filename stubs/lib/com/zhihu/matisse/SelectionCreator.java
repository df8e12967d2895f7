/*
 * maxSelectable takes any value here, while Matisse throws IllegalArgumentException for a value
 * below one.
 */
package com.zhihu.matisse;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.EnumSet;
import java.util.Set;

/**
 * Part of the Matisse stand-in: collects the choice's settings and starts the system picker with
 * the chosen MIME types, allowing several items when more than one may be chosen. The settings of
 * Matisse's own gallery screen (counting, orientation, thumbnails, engine) have nothing to act on
 * there and are accepted as they are.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = EnumSet.copyOf(mimeTypes);
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** Narrows the MIME types offered to those the filter accepts. */
    public SelectionCreator addFilter(Filter filter) {
        mimeTypes.retainAll(filter.constraintTypes());
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        matisse.startForResult(intent(), requestCode);
    }

    public void forResult(ActivityResultLauncher<Intent> launcher) {
        launcher.launch(intent());
    }

    private Intent intent() {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) types[i++] = type.toString();
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(types.length == 1 ? types[0] : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
    }
}
