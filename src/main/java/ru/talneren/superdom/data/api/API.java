package ru.talneren.superdom.data.api;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;

/** Server addresses, from the setting api_base_url (res/values/settings.xml). */
public class API {

    public static String getBaseUrl() {
        return MyApplication.getContext().getString(R.string.api_base_url);
    }

    public static String getUploadsUrl() {
        return getBaseUrl() + "uploads";
    }
}
