package ru.talneren.superdom.core.page;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import ru.talneren.superdom.R;

public class StatusBar {

    /** The status bar's height in px, or 0 when the system does not say. */
    public static int getHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Paints the status bar in the theme's background colour, with dark icons on a light theme. */
    public static void makeColoredAsDefaultActivity(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.classicBackgroundColor, value, true);
        activity.getWindow().setStatusBarColor(value.data);
        TypedValue isLight = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, isLight, true);
        if (isLight.data != 0) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
