package com.ss.android.lark;

import com.ss.android.lark.dependency.HostService;
import com.ss.android.lark.dependency.RouteService;
import com.ss.android.lark.notification.dependency.impl.LauncherHostService;
import com.ss.android.lark.notification.dependency.impl.NotificationRouteService;
import com.ss.android.lark.search.SearchModule;

/** The app's components that the modules reach through one holder. */
public class AppComponents {
    private static final AppComponents INSTANCE = new AppComponents();

    public final RouteService routeService = new NotificationRouteService();
    public final HostService hostService = new LauncherHostService();
    public final SearchModule searchModule = SearchModule.getInstance();
    public final SearchModule searchComponent = SearchModule.getInstance();

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    public static AppComponents get() {
        return INSTANCE;
    }
}
