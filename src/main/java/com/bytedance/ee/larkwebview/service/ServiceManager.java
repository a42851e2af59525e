package com.bytedance.ee.larkwebview.service;

import com.bytedance.ee.larkwebview.base.actionmode.ActionModeHandler;
import com.bytedance.ee.larkwebview.base.actionmode.WebViewActionModeService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The services a web view has, one instance per service class. */
public class ServiceManager {
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /** Makes the service with its no-argument constructor and keeps it; a known class is kept as is. */
    public <T> T registerService(Class<T> serviceClass) {
        Object existing = services.get(serviceClass);
        if (existing != null) {
            return serviceClass.cast(existing);
        }
        try {
            T service = serviceClass.getDeclaredConstructor().newInstance();
            services.put(serviceClass, service);
            // A handler of the selection menu comes with the selection service that runs it.
            if (service instanceof ActionModeHandler) {
                services.putIfAbsent(WebViewActionModeService.class, new WebViewActionModeService());
            }
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create service " + serviceClass.getName(), e);
        }
    }

    public <T> void registerService(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }

    /** The service of that class; null when the web view has none. */
    public <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        return service == null ? null : serviceClass.cast(service);
    }

    /** A service that is of that type (such as an interface it implements); null when none is. */
    public <T> T findService(Class<T> type) {
        for (Object service : services.values()) {
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        return null;
    }

    public void unregisterService(Class<?> serviceClass) {
        services.remove(serviceClass);
    }
}
