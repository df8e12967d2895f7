package ru.talneren.superdom.core.page;

import androidx.core.content.ContextCompat;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;

public class ThemeColorUtil {

    /** The brand colour. */
    public static int getPrimaryColor() {
        return ContextCompat.getColor(MyApplication.getContext(), R.color.colorPrimary);
    }
}
