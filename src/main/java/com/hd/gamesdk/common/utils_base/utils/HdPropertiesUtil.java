/*
 * Loads the properties file on the first call and caches it for the process, so later calls ignore
 * their context. A failed read returns "" and leaves the cache empty, so the next call tries the
 * file again.
 */
package com.hd.gamesdk.common.utils_base.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the app's settings from assets/hd_config.properties, once; a missing key gives "".
 */
public class HdPropertiesUtil {
    private static final String FILE_NAME = "hd_config.properties";

    private static Properties properties;

    public static String getString(Context context, String key) {
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream in = context.getAssets().open(FILE_NAME)) {
                loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                // The cache is set only after a full load, so a read that fails midway never
                // becomes the cached table.
                properties = loaded;
            } catch (IOException e) {
                LogUtils.e("读取配置文件失败: " + e);
                return "";
            }
        }
        // Values are trimmed, so a line "key = value " gives value.
        return properties.getProperty(key, "").trim();
    }
}
