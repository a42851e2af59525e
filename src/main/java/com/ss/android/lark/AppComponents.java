package com.ss.android.lark;

import com.ss.android.lark.dependency.HostService;
import com.ss.android.lark.dependency.RouteService;
import com.ss.android.lark.notification.dependency.impl.LauncherHostService;
import com.ss.android.lark.notification.dependency.impl.NotificationRouteService;
import com.ss.android.lark.search.SearchModule;
import com.ss.android.lark.tab.dependency.ChatTabAppDependency;

/** The app's components that the modules reach through one holder. */
public class AppComponents {
    private static final AppComponents INSTANCE = new AppComponents();

    public final RouteService routeService = new NotificationRouteService();
    public final HostService hostService = new LauncherHostService();
    public final SearchModule searchModule = SearchModule.getInstance();
    public final SearchModule searchComponent = SearchModule.getInstance();
    public final ChatTabAppDependency dependency = new ChatTabAppDependency();
    public final ChatTabAppDependency.DocDependency docDependency = new ChatTabAppDependency.DocDependency();
    public final ChatTabAppDependency.DocDependency docUrlChecker = docDependency;
    public final ChatTabAppDependency.TaskModule taskModule = new ChatTabAppDependency.TaskModule();
    public final ChatTabAppDependency.DocPreloader docPreloader = new ChatTabAppDependency.DocPreloader();

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    public static AppComponents get() {
        return INSTANCE;
    }

    public static ChatTabAppDependency getDependency() {
        return INSTANCE.dependency;
    }
}
