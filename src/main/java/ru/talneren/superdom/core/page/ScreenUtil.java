package ru.talneren.superdom.core.page;

import ru.talneren.superdom.core.MyApplication;

/** dp to px. In a layout editor (edit mode) there is no app: sizes use the x3 mock-up density. */
public class ScreenUtil {

    private static final int EDIT_MODE_DENSITY = 3;

    public static int toDP(int dp) {
        return Math.round(dp * density());
    }

    public static int toDP(int dp, boolean isInEditMode) {
        return isInEditMode ? dp * EDIT_MODE_DENSITY : toDP(dp);
    }

    public static float toDP(float dp, boolean isInEditMode) {
        return isInEditMode ? dp * EDIT_MODE_DENSITY : dp * density();
    }

    private static float density() {
        return MyApplication.getContext().getResources().getDisplayMetrics().density;
    }
}
