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
import com.ss.android.lark.maintab.data.ServerTabDataProvider;
import com.ss.android.lark.maintab.data.TabDataManager;
import com.ss.android.lark.maintab.data.TabDataManager2;
import com.ss.android.lark.maintab.launcher.badge.TabBadgeManager;
import com.ss.android.lark.passportc.api.PassportContext;
import com.ss.android.lark.passportc.api.PassportService;
import com.bytedance.lark.rustclient.api.RustClient;
import com.ss.android.lark.passportc.container.PassportContainer;
import com.ss.android.lark.passportc.container.UserBindings;
import com.ss.android.lark.tab.service.ChatTabExtraPush;
import com.ss.android.lark.tab.service.ChatTabExtraPushRepositoryApi;
import com.ss.android.lark.tab.service.ChatTabExtraServiceImpl;
import com.ss.android.lark.tab.service.PinPushRepository;
import com.ss.android.lark.tab.service.SdkChatPinDataSource;
import com.ss.android.lark.tab.service.ChatTabExtraPushApi;
import com.ss.android.lark.tab.service.ChatTabProxies;
import com.ss.android.lark.tab.service.ChatTabExtraService;
import com.ss.android.lark.passportc.internal.PassportAccessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import dagger.hilt.android.internal.c.c_2;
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
    private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();
    private final Locator locator = new DwarfLocator();
    private final IpLimitManager ipLimitManager = new IpLimitManager();

    private EasterEggStatistics(c_2 applicationContextModule) {
        this.applicationContext = applicationContextModule.provideContext();
        if (applicationContext instanceof android.app.Application) {
            com.ss.android.lark.utils.LarkContext.setApplication((android.app.Application) applicationContext);
        }
        bindings.put(IRustSDK.class, context -> new RustSDK());
        // The notification module's singletons (notification.inject.NotificationModule).
        NotificationModule notifications = NotificationModule.INSTANCE;
        bindings.put(NotificationSettingApi.class, context -> notifications.provideNotificationApi(passport(), passportAccessor()));
        bindings.put(NotificationStatistics.class, context -> notifications.provideStatisticsService(passport(), passportAccessor()));
        bindings.put(NotificationSettings.class, context -> notifications.provideNotificationCardService(passport(), passportAccessor()));
        bindings.put(NotificationSettingService.class, context -> notifications.provideSettingService(passport(), passportAccessor()));
        bindings.put(NotificationServiceFacade.class, context -> notifications.provideServiceFacade(passport(), passportAccessor()));
        bindings.put(NotificationServiceApi.class, context -> notifications.provideServiceApi(passport(), passportAccessor()));
        bindings.put(NotificationDependency.class, context -> NotificationDependencyFactory.provideDependency(passport(), passportAccessor()));
        // search_feed_tabs: the user scope, the main tabs' data and badges.
        // The current user's service, from the passport container (SecurityBindings).
        bindings.put(PassportService.class, context -> {
            PassportContainer container = (PassportContainer) locator.a(PassportContext.class);
            return container.getUserComponent(container.currentSession());
        });
        UserBindings.bind(ChatTabExtraService.class, user -> new ChatTabExtraServiceImpl(new SdkChatPinDataSource()));
        UserBindings.bind(ChatTabExtraPushRepositoryApi.class,
                user -> new PinPushRepository(user.getCurrentSession().getUserId(), new RustClient()));
        UserBindings.bind(ChatTabExtraPushApi.class,
                user -> new ChatTabExtraPush(user.de().a(ChatTabExtraPushRepositoryApi.class)));
        bindings.put(ChatTabExtraService.class, context -> ChatTabProxies.chatTabExtraService(passport(), passportAccessor()));
        bindings.put(ChatTabExtraPushApi.class, context -> ChatTabProxies.chatTabExtraPush(passport(), passportAccessor()));
        bindings.put(TabBadgeManager.class, context -> new TabBadgeManager());
        bindings.put(TabDataManager.class, context -> {
            TabDataManager2 manager = new TabDataManager2(locator.a(PassportService.class));
            manager.normalTabDataProvider = new ServerTabDataProvider(context);
            return manager;
        });
        // The passport container and the security modules.
        SecurityBindings.install(bindings, locator::a);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LarkApplication larkApplication) {
        larkApplication.appLauncher = new DeviceIDAppLauncher();
    }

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
                if (instance == null) {
                    Function<Context, ?> binding = bindings.get(type);
                    if (binding == null) {
                        throw new IllegalStateException("No binding for " + type.getName());
                    }
                    instance = binding.apply(applicationContext);
                    instances.put(type, instance);
                }
                return type.cast(instance);
            }
        }
    }

    public static final class Builder {
        private c_2 applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(c_2 applicationContextModule) {
            this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public EasterEggStatistics build() {
            dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, c_2.class);
            return new EasterEggStatistics(applicationContextModule);
        }
    }
}
