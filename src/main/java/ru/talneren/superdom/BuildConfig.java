package ru.talneren.superdom;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "talneren.ru.smartservice";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "smartserviceOffSip";

  public static final int VERSION_CODE = 211030000;

  public static final String VERSION_NAME = "2.103.0";

  public static final String APP_METRICA_BRANDING_API_KEY = "YOUR_APP_METRICA_API_KEY";

  public static final boolean HAS_DARK_THEME = true;

  public static final String FLAVOR_base = "smartservice";

  public static final String FLAVOR_sip = "offSip";
}
