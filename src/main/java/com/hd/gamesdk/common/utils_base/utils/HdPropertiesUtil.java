package com.hd.gamesdk.common.utils_base.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the app's settings from assets/hd_config.properties; a missing key gives "".
 */
public class HdPropertiesUtil {
    private static final String FILE_NAME = "hd_config.properties";

    public static String getString(Context context, String key) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e("读取配置文件失败: " + e);
        }
        return properties.getProperty(key, "").trim();
    }
}
