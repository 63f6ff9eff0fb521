package com.quicksdk.apiadapter;

import com.quicksdk.utility.AppConfig;

/**
 * Part of the QuickSDK framework stand-in (stubs/): finds the channel's adapter
 * com.quicksdk.apiadapter.&lt;quicksdk_channel_name&gt;.&lt;name&gt; through its getInstance().
 */
public final class ChannelAdapters {
    private ChannelAdapters() {}

    public static <T> T get(String name, Class<T> type) {
        String className = "com.quicksdk.apiadapter."
                + AppConfig.getInstance().getConfigValue("quicksdk_channel_name") + "." + name;
        try {
            return type.cast(Class.forName(className).getMethod("getInstance").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no channel adapter " + className, e);
        }
    }
}
