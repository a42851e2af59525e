/*
 * Static shortcuts that fetch the host's meeting dependency from VideoChatModule and return one of
 * its sub-dependencies or values. Nothing is cached: every call asks VideoChatModule again, so a
 * dependency set there later is seen at once. If that lookup returns null, every accessor but
 * getDependency throws a NullPointerException.
 */
package com.ss.android.vc.dependency;

import com.ss.android.vc.VideoChatModule;

/** Static access to the host app's sub-dependencies of the meeting module. */
public final class DependencyHolder {
    /**
     * The class has only static members and no instances.
     */
    private DependencyHolder() {
    }

    public static IVideoChatDependency getDependency() {
        return VideoChatModule.getDependency();
    }

    public static IVideoChatDependency.AccountDependency getAccountDependency() {
        return getDependency().getAccountDependency();
    }

    public static IVideoChatDependency.ActivityDependency getActivityDependency() {
        return getDependency().getActivityDependency();
    }

    /**
     * Returns the same object as getAppInfo; both names call getAppInfo on the dependency.
     */
    public static IVideoChatDependency.AppInfo getAppDependency() {
        return getDependency().getAppInfo();
    }

    public static IVideoChatDependency.AppInfo getAppInfo() {
        return getDependency().getAppInfo();
    }

    public static IVideoChatDependency.LocaleInfo getLocaleInfo() {
        return getDependency().getLocaleInfo();
    }

    /**
     * Returns the same object as getLocaleInfo, under another name.
     */
    public static IVideoChatDependency.LocaleInfo getLocaleProvider() {
        return getDependency().getLocaleInfo();
    }

    public static IVideoChatDependency.LoginDependency getLoginDependency() {
        return getDependency().getLoginDependency();
    }

    public static IVideoChatDependency.DynamicDomainDependency getDynamicDomainDependency() {
        return getDependency().getDynamicDomainDependency();
    }

    public static IVideoChatDependency.EmojiDependency getEmojiDependency() {
        return getDependency().getEmojiDependency();
    }

    public static IVideoChatDependency.FloatingBubble getFloatingBubble() {
        return getDependency().getFloatingBubble();
    }

    public static IVideoChatDependency.NotificationDependency getNotificationDependency() {
        return getDependency().getNotificationDependency();
    }

    public static IVideoChatDependency.NotificationSettings getNotificationSettings() {
        return getDependency().getNotificationSettings();
    }

    public static IVideoChatDependency.RouterDependency getRouterDependency() {
        return getDependency().getRouterDependency();
    }

    /**
     * Returns the host's DependencyProvider, which answers the shadow activity and floating window
     * questions.
     */
    public static DependencyProvider getHostDependency() {
        return getDependency().getHostDependency();
    }

    /**
     * Returns the device id as the host reports it.
     */
    public static String getDeviceId() {
        return getDependency().getDeviceId();
    }
}
