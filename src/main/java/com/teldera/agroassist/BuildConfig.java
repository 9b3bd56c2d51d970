package com.teldera.agroassist;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.teldera.agroassist_hu";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "hu";
    public static final String apiBaseUrl = "https://www.farmhelper.example/api/";
    public static final String apiPassword = "API_PASSWORD_PLACEHOLDER";
    public static final String apiUsername = "API_USERNAME_PLACEHOLDER";
    public static final String baseUrl = "https://www.farmhelper.example/";
    public static final String flurryAPIkey = "FLURRY_API_KEY_PLACEHOLDER";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "1.0.4";
}
