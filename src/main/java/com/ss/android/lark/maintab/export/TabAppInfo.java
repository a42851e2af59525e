package com.ss.android.lark.maintab.export;

import java.io.Serializable;
import java.util.Objects;

/** An app that can sit on the main tab bar or in the navigation panel. */
public class TabAppInfo implements Serializable {
    private final String key;
    private String name;
    private String uniqueId;
    private TabAppType tabAppType = TabAppType.APP_TYPE_NATIVE;
    private BizType bizType = BizType.UNKNOWN_TYPE;
    private NavigationOpenMode openMode = NavigationOpenMode.SWITCH_MODE;
    private NavigationSource source = NavigationSource.SYSTEM_SOURCE;
    private TabSite tabSite = TabSite.MAIN;
    private Logo logo = new Logo();
    private Extra extra = new Extra();

    /** Whether the app opens in the tab (switch) or as a page on top (push). */
    public enum NavigationOpenMode {
        SWITCH_MODE,
        PUSH_MODE
    }

    /** Who put the app in the navigation: the system or the user. */
    public enum NavigationSource {
        SYSTEM_SOURCE,
        USER_SOURCE
    }

    /** Which business an app that is not native comes from. */
    public enum BizType {
        UNKNOWN_TYPE,
        CCM,
        MINI_APP,
        WEB_APP,
        WEB,
        MEEGO
    }

    /** The app's icons, as image URLs or keys, and its colour. */
    public static class Logo implements Serializable {
        public String primaryColorPng = "";
        public String mobilePrimarySelectedPng = "";
        public String remotePng = "";
        public CustomNavigationAppLogo customNavigationAppLogo;

        public String getPrimaryColorPng() {
            return primaryColorPng;
        }

        public String getMobilePrimarySelectedPng() {
            return mobilePrimarySelectedPng;
        }

        public String getRemotePng() {
            return remotePng;
        }

        /** The logo that the user picked for an app added to the navigation; null when none was. */
        public CustomNavigationAppLogo getCustomNavigationAppLogo() {
            return customNavigationAppLogo;
        }

        @Override
        public String toString() {
            return "Logo{primary=" + primaryColorPng + ", selected=" + mobilePrimarySelectedPng + ", remote=" + remotePng + "}";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Logo)) {
                return false;
            }
            Logo other = (Logo) o;
            return Objects.equals(primaryColorPng, other.primaryColorPng)
                    && Objects.equals(mobilePrimarySelectedPng, other.mobilePrimarySelectedPng)
                    && Objects.equals(remotePng, other.remotePng)
                    && Objects.equals(customNavigationAppLogo, other.customNavigationAppLogo);
        }

        @Override
        public int hashCode() {
            return Objects.hash(primaryColorPng, mobilePrimarySelectedPng, remotePng, customNavigationAppLogo);
        }
    }

    /** What opening the app needs, such as its URL. */
    public static class Extra implements Serializable {
        public String url = "";
        /** The open platform app behind the tab, if any. */
        public String appID;

        public String getUrl() {
            return url;
        }

        public String getAppID() {
            return appID;
        }

        @Override
        public String toString() {
            return "Extra{url=" + url + "}";
        }
    }

    public TabAppInfo(String key) {
        this.key = key;
        this.uniqueId = key;
    }

    /** Whether newInfo changes what the tab of oldInfo shows or opens. */
    public static boolean isTabAppInfoModify(TabAppInfo oldInfo, TabAppInfo newInfo) {
        if (oldInfo == null || newInfo == null) {
            return oldInfo != newInfo;
        }
        return !Objects.equals(oldInfo.name, newInfo.name) || !Objects.equals(oldInfo.logo, newInfo.logo)
                || !Objects.equals(oldInfo.extra.url, newInfo.extra.url) || oldInfo.openMode != newInfo.openMode
                || oldInfo.tabAppType != newInfo.tabAppType;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public TabAppType getTabAppType() {
        return tabAppType;
    }

    public void setTabAppType(TabAppType tabAppType) {
        this.tabAppType = tabAppType;
    }

    public BizType getBizType() {
        return bizType;
    }

    public void setBizType(BizType bizType) {
        this.bizType = bizType;
    }

    public NavigationOpenMode getOpenMode() {
        return openMode;
    }

    public void setOpenMode(NavigationOpenMode openMode) {
        this.openMode = openMode;
    }

    public NavigationSource getSource() {
        return source;
    }

    public void setSource(NavigationSource source) {
        this.source = source;
    }

    public TabSite getTabSite() {
        return tabSite;
    }

    public void setTabSite(TabSite tabSite) {
        this.tabSite = tabSite;
    }

    public Logo getLogo() {
        return logo;
    }

    public void setLogo(Logo logo) {
        this.logo = logo == null ? new Logo() : logo;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra == null ? new Extra() : extra;
    }

    @Override
    public String toString() {
        return "TabAppInfo{key=" + key + ", type=" + tabAppType + ", site=" + tabSite + "}";
    }
}
