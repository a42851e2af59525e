package com.ss.android.vc.dependency;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the meeting module needs of its host app: one sub-dependency per host service, found by the
 * app's service table.
 */
public interface IVideoChatDependency {
    /** Onboarding guides: whether one is still to show. */
    interface GuideDependency {
        boolean needShowGuide(String key);

        void setNeedShowGuide(String key, boolean need);

        boolean shouldShowGuide(String key);
    }

    interface AccountDependency {
        boolean isPrivateDeployment();
    }

    interface ActivityDependency {
        Activity getCurrentActivity();
    }

    interface AppInfo {
        String getAppName();
    }

    interface LocaleInfo {
        Locale getLocale();
    }

    interface LoginDependency {
        String getSession();
    }

    interface DynamicDomainDependency {
        /** Hosts of the doc space API, first preferred. */
        List<String> getDocSpaceApi();
    }

    interface EmojiDependency {
        List<String> getReactionKeys();

        List<String> getDefaultEmojiPanelData();
    }

    interface FloatingBubble {
        void openLink(Activity activity, String url);
    }

    /** The push channel whose arrival callback runs while the app is in the foreground. */
    interface NotificationDependency {
        void register(Runnable arrivalCallback);

        void clear();
    }

    /** The user's notification settings per notification kind. */
    interface NotificationSettings {
        boolean isSoundEnabled(int type);

        boolean isVibrateEnabled(int type);
    }

    interface RouterDependency {
        void openUrl(Context context, String url);
    }

    GuideDependency getGuideDependency();

    AccountDependency getAccountDependency();

    ActivityDependency getActivityDependency();

    AppInfo getAppInfo();

    LocaleInfo getLocaleInfo();

    LoginDependency getLoginDependency();

    DynamicDomainDependency getDynamicDomainDependency();

    EmojiDependency getEmojiDependency();

    FloatingBubble getFloatingBubble();

    NotificationDependency getNotificationDependency();

    NotificationSettings getNotificationSettings();

    RouterDependency getRouterDependency();

    DependencyProvider getHostDependency();

    String getDeviceId();

    String getSoBuildID(String soPath);

    void reportCustomException(Throwable throwable, String tag, Map<String, String> extra);

    void reportCustomNativeStack(String reason, String javaStack, String threadName, String tag,
            Map<String, String> extra, File tombstone);
}
