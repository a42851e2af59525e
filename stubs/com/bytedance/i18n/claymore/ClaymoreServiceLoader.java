package com.bytedance.i18n.claymore;

import com.ss.android.lark.ClaymoreHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's service-loader SDK ("claymore"). The implementations of an interface
 * are the classes that ClaymoreHelper's table names for it, taken in name order. Each is created
 * once, from its Kotlin object instance or its no-argument constructor, and shared; a named class
 * that isn't in the build or can't be created is skipped.
 */
public class ClaymoreServiceLoader {
    private static final String TAG = "ClaymoreServiceLoader";
    private static volatile Map<String, Set<String>> table;
    private static final Map<String, Object> INSTANCES = new ConcurrentHashMap<>();

    public static <T> T loadFirst(Class<T> service) {
        T first = loadFirstOrNull(service);
        if (first == null) {
            throw new IllegalStateException("no implementation of " + service.getName());
        }
        return first;
    }

    public static <T> T loadFirstOrNull(Class<T> service) {
        for (String name : implNames(service)) {
            T instance = instance(service, name);
            if (instance != null) {
                return instance;
            }
        }
        return null;
    }

    static <T> List<T> loadAll(Class<T> service) {
        List<T> result = new ArrayList<>();
        for (String name : implNames(service)) {
            T instance = instance(service, name);
            if (instance != null) {
                result.add(instance);
            }
        }
        return result;
    }

    private static List<String> implNames(Class<?> service) {
        Map<String, Set<String>> map = table;
        if (map == null) {
            synchronized (ClaymoreServiceLoader.class) {
                if (table == null) {
                    table = ClaymoreHelper.getInterfaceImplsMap();
                }
                map = table;
            }
        }
        Set<String> names = map.get(service.getName());
        if (names == null) {
            return Collections.emptyList();
        }
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        return sorted;
    }

    private static <T> T instance(Class<T> service, String className) {
        Object instance = INSTANCES.get(className);
        if (instance == null) {
            synchronized (INSTANCES) {
                instance = INSTANCES.get(className);
                if (instance == null) {
                    instance = create(className);
                    if (instance == null) {
                        return null;
                    }
                    INSTANCES.put(className, instance);
                }
            }
        }
        if (!service.isInstance(instance)) {
            android.util.Log.w(TAG, className + " does not implement " + service.getName());
            return null;
        }
        return service.cast(instance);
    }

    private static Object create(String className) {
        try {
            Class<?> cls = Class.forName(className);
            try {
                Field field = cls.getDeclaredField("INSTANCE");
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == cls) {
                    field.setAccessible(true);
                    return field.get(null);
                }
            } catch (NoSuchFieldException ignored) {
                // not a Kotlin object
            }
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            android.util.Log.w(TAG, "cannot create " + className + ": " + e);
            return null;
        }
    }
}
