/*
 * Builds a map from types to factories in its constructor and answers lookups through a locator
 * that runs each factory at most once and caches the result. The constructor records the
 * application context and registers the SDK and notification factories. It then lets the security,
 * search-feed-tab and chat installers add their factories to the same map, handing them the
 * locator's lookup so factories can fetch their own dependencies lazily. The entry-point getters
 * resolve through that locator, except the IP limit manager, which is held directly. inject only
 * sets the application's launcher.
 */
package com.ss.android.lark.app;

import android.content.Context;

import com.bytedance.lark.sdk.refactor.IRustSDK;
import com.bytedance.lark.sdk.refactor.RustSDK;
import com.obralix.lark.emm.impl.ClipboardManagerProvider;
import com.obralix.lark.emm.iplimit.IpLimitManager;
import com.ss.android.lark.conditional.access.ConditionalAccessModule;
import com.ss.android.lark.app.initiator.DeviceIDAppLauncher;
import com.ss.android.lark.notification.api.NotificationSettingApi;
import com.ss.android.lark.notification.assembly.provider.NotificationDependencyFactory;
import com.ss.android.lark.notification.dependency.NotificationDependency;
import com.ss.android.lark.notification.dispatch.NotificationSettings;
import com.ss.android.lark.notification.inject.NotificationModule;
import com.ss.android.lark.notification.service.NotificationServiceApi;
import com.ss.android.lark.notification.service.NotificationServiceFacade;
import com.ss.android.lark.notification.setting.service.NotificationSettingService;
import com.ss.android.lark.notification.statistics.NotificationStatistics;
import com.ss.android.lark.passportc.api.PassportContext;
import com.ss.android.lark.passportc.internal.PassportAccessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.dwarf.spi.b_2;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's singleton component, as Hilt's generator writes it for LarkApplication:
 * Hilt_LarkApplication builds it once with the application context, it injects the application,
 * and its dwarf locator creates each bound type once and hands out that instance.
 */
public final class EasterEggStatistics implements ApplicationInjector, ActivityEntryPoint, BroadcastEntryPoint,
        ComponentEntryPoint, ProviderEntryPoint, ServiceEntryPoint, ViewModelEntryPoint, GeneratedComponent, b_2,
        ClipboardManagerProvider.ClipboardEntryPoint, IpLimitManager.IpLimitEntryPoint, ConditionalAccessModule.AccessEntryPoint {
    private final Context applicationContext;
    private final Map<Class<?>, Function<Context, ?>> bindings = new ConcurrentHashMap<>();
    /**
     * Cache of created instances. It is also the monitor that every lookup locks, so creation is
     * serialised across threads.
     */
    private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();
    private final Locator locator = new DwarfLocator();
    /**
     * Created with the component and returned directly rather than through the locator.
     */
    private final IpLimitManager ipLimitManager = new IpLimitManager();

    private EasterEggStatistics(ApplicationContextModule applicationContextModule) {
        this.applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        // Published before any binding can run, so factories that read
        // LarkContext.getApplication() find it. A context that is not an Application leaves it
        // unset here.
        if (applicationContext instanceof android.app.Application) {
            com.ss.android.lark.utils.LarkContext.setApplication((android.app.Application) applicationContext);
        }
        bindings.put(IRustSDK.class, context -> new RustSDK());
        // The notification module's singletons (notification.inject.NotificationModule).
        NotificationModule notifications = NotificationModule.INSTANCE;
        // passport() and passportAccessor() are called when the factory runs, at the first lookup
        // of the type, not while the constructor registers it.
        bindings.put(NotificationSettingApi.class, context -> notifications.provideNotificationApi(passport(), passportAccessor()));
        bindings.put(NotificationStatistics.class, context -> notifications.provideStatisticsService(passport(), passportAccessor()));
        bindings.put(NotificationSettings.class, context -> notifications.provideNotificationCardService(passport(), passportAccessor()));
        bindings.put(NotificationSettingService.class, context -> notifications.provideSettingService(passport(), passportAccessor()));
        bindings.put(NotificationServiceFacade.class, context -> notifications.provideServiceFacade(passport(), passportAccessor()));
        bindings.put(NotificationServiceApi.class, context -> notifications.provideServiceApi(passport(), passportAccessor()));
        bindings.put(NotificationDependency.class, context -> NotificationDependencyFactory.provideDependency(passport(), passportAccessor()));
        // The passport container and the security modules.
        SecurityBindings.install(bindings, locator::a);
        // The search, feed and tab modules.
        SearchFeedTabsBindings.install(bindings, locator::a);
        // The chat modules.
        ChatBindings.install(bindings, locator::a);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LarkApplication larkApplication) {
        // Each injection assigns a fresh DeviceIDAppLauncher, which LarkApplication's onCreate
        // then drives.
        larkApplication.appLauncher = new DeviceIDAppLauncher();
    }

    /**
     * Resolved on each call; once the locator has created the instance, repeated calls return the
     * cached one.
     */
    private PassportContext passport() {
        return locator.a(PassportContext.class);
    }

    private PassportAccessor passportAccessor() {
        return locator.a(PassportAccessor.class);
    }

    @Override
    public ClipboardManagerProvider getClipboardProvider() {
        return locator.a(ClipboardManagerProvider.class);
    }

    @Override
    public IpLimitManager getIpLimitManager() {
        return ipLimitManager;
    }

    @Override
    public ConditionalAccessModule getConditionalAccess() {
        return locator.a(ConditionalAccessModule.class);
    }

    @Override
    public Locator de() {
        return locator;
    }

    private final class DwarfLocator implements Locator {
        @Override
        public <T> T a(Class<T> type) {
            // A binding may ask for the instances it needs, so the lock is a reentrant monitor and
            // not the map's own computeIfAbsent (which refuses a nested update of the map).
            synchronized (instances) {
                Object instance = instances.get(type);
                // A missing cache entry means the type has not been created yet. A type whose
                // factory is still running also reads as missing, so a binding that needs its own
                // type, directly or through others, recurses until the stack overflows.
                if (instance == null) {
                    Function<Context, ?> binding = bindings.get(type);
                    if (binding == null) {
                        // An unbound type fails at lookup time, not when the component is built.
                        throw new IllegalStateException("No binding for " + type.getName());
                    }
                    // Every factory receives the application context. If a factory throws, nothing
                    // is cached and the next lookup tries again.
                    instance = binding.apply(applicationContext);
                    // ConcurrentHashMap rejects null values, so a factory that returns null ends
                    // in a NullPointerException here.
                    instances.put(type, instance);
                }
                // Throws ClassCastException when a binding produces something that is not the
                // requested type.
                return type.cast(instance);
            }
        }
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // Rejects a null module immediately.
            this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public EasterEggStatistics build() {
            // Fails if applicationContextModule was never set on this builder.
            dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new EasterEggStatistics(applicationContextModule);
        }
    }
}
