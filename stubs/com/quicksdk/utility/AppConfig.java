package com.quicksdk.utility;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Part of the QuickSDK framework stand-in (stubs/): the app's config, the properties file
 * {@link #FILE_NAME} in the assets, read once by QuickSdkApplication.
 */
public class AppConfig {
    public static final String FILE_NAME = "quicksdk.properties";
    private static final AppConfig instance = new AppConfig();
    private final Properties values = new Properties();

    public static AppConfig getInstance() {
        return instance;
    }

    public void init(Context context) {
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            values.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + FILE_NAME, e);
        }
    }

    public String getConfigValue(String key) {
        return values.getProperty(key);
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }
}
