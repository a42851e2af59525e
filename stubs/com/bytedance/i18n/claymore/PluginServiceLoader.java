package com.bytedance.i18n.claymore;

import java.util.Iterator;

/**
 * Stand-in for the maker's service-loader SDK ("claymore"): iterates over every implementation of
 * an interface, as {@link ClaymoreServiceLoader} finds them.
 */
public class PluginServiceLoader {
    public static <T> Iterator<T> loadAll(Class<T> service) {
        return ClaymoreServiceLoader.loadAll(service).iterator();
    }
}
