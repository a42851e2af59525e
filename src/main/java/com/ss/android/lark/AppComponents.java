/*
 * Holds one eagerly built set of app components in public final fields. Field initialisers create
 * them in declaration order when the class first loads. getInstance, get and the static
 * getDependency all reach that single instance. Callers read the fields directly or go through the
 * two forwarding methods.
 */
package com.ss.android.lark;

import android.content.Context;

import com.ss.android.lark.chat.dependency.ChatAppDependencies;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.dependency.HostService;
import com.ss.android.lark.dependency.RouteService;
import com.ss.android.lark.notification.dependency.impl.LauncherHostService;
import com.ss.android.lark.notification.dependency.impl.NotificationRouteService;
import com.ss.android.lark.search.SearchModule;
import com.ss.android.lark.tab.dependency.ChatTabAppDependency;

/** The app's components that the modules reach through one holder. */
public class AppComponents {
    /**
     * Created during class initialisation, so every field initialiser below runs once, before any
     * accessor returns.
     */
    private static final AppComponents INSTANCE = new AppComponents();

    public final RouteService routeService = new NotificationRouteService();
    public final HostService hostService = new LauncherHostService();
    /**
     * searchModule and searchComponent each hold what SearchModule.getInstance() returned at
     * construction.
     */
    public final SearchModule searchModule = SearchModule.getInstance();
    public final SearchModule searchComponent = SearchModule.getInstance();
    public final ChatTabAppDependency dependency = new ChatTabAppDependency();
    public final ChatTabAppDependency.DocDependency docDependency = new ChatTabAppDependency.DocDependency();
    /**
     * Not a new object: docUrlChecker and docDependency refer to the same DocDependency.
     */
    public final ChatTabAppDependency.DocDependency docUrlChecker = docDependency;
    public final ChatTabAppDependency.TaskModule taskModule = new ChatTabAppDependency.TaskModule();
    public final ChatTabAppDependency.DocPreloader docPreloader = new ChatTabAppDependency.DocPreloader();

    public final ChatAppDependencies.ChatPermission chatPermission = new ChatAppDependencies.ChatPermission();
    public final ChatAppDependencies.UserService userService = new ChatAppDependencies.UserService();
    public final ChatAppDependencies.DingDependency dingDependency = new ChatAppDependencies.DingDependency();
    public final ChatAppDependencies.ChatDependency chatDependency = new ChatAppDependencies.ChatDependency();
    public final ChatAppDependencies.RecallDependency recallDependency = new ChatAppDependencies.RecallDependency();
    public final ChatAppDependencies.StickerManager stickerManager = new ChatAppDependencies.StickerManager();
    public final ChatAppDependencies.ResourceDependency resourceDependency = new ChatAppDependencies.ResourceDependency();
    public final ChatAppDependencies.CcmDependency ccmDependency = new ChatAppDependencies.CcmDependency();

    /**
     * getInstance and get are interchangeable; both return the same instance.
     */
    public static AppComponents getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same object as the public chatDependency field.
     */
    public ChatAppDependencies.ChatDependency getChatDependency() {
        return chatDependency;
    }

    public static AppComponents get() {
        return INSTANCE;
    }

    /**
     * Static shortcut to the instance's ChatTabAppDependency field.
     */
    public static ChatTabAppDependency getDependency() {
        return INSTANCE.dependency;
    }

    /** Opens the forward picker for a message. */
    public void forwardMessage(Context context, int source, Message message, String parentId) {
        // Forwards to the static ChatAppDependencies.forwardMessage; none of this holder's fields
        // take part.
        ChatAppDependencies.forwardMessage(context, source, message, parentId);
    }
}
