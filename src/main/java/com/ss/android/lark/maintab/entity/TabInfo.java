package com.ss.android.lark.maintab.entity;

import com.ss.android.lark.maintab.export.TabAppInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tabs of the main window, in order: the main apps in the bottom bar, then the apps in the
 * navigation panel. In lean mode the window shows the first main app only.
 */
public class TabInfo implements Serializable {
    private final NavDataSource dataSource;
    private final LinkedHashMap<String, TabAppInfo> mainApps = new LinkedHashMap<>();
    private final LinkedHashMap<String, TabAppInfo> navApps = new LinkedHashMap<>();
    private int primaryCount = 5;
    private int totalCount;
    private boolean leanMode;

    public TabInfo(NavDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public NavDataSource getDataSource() {
        return dataSource;
    }

    public Map<String, TabAppInfo> getMainApps() {
        return mainApps;
    }

    public Map<String, TabAppInfo> getNavApps() {
        return navApps;
    }

    public List<TabAppInfo> getMainAppList() {
        return new ArrayList<>(mainApps.values());
    }

    public List<TabAppInfo> getNavAppList() {
        return new ArrayList<>(navApps.values());
    }

    public List<TabAppInfo> getAllApps() {
        List<TabAppInfo> all = getMainAppList();
        all.addAll(navApps.values());
        return all;
    }

    public List<String> getMainAppKeyList() {
        return new ArrayList<>(mainApps.keySet());
    }

    public List<String> getNavAppKeyList() {
        return new ArrayList<>(navApps.keySet());
    }

    /** How many apps the bottom bar holds; the rest go to the navigation panel. */
    public int getPrimaryCount() {
        return primaryCount;
    }

    public void setPrimaryCount(int primaryCount) {
        this.primaryCount = primaryCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isLeanMode() {
        return leanMode;
    }

    public void setLeanMode(boolean leanMode) {
        this.leanMode = leanMode;
    }

    public void addMainTab(TabAppInfo app) {
        mainApps.put(app.getKey(), app);
    }

    public void addNavTab(TabAppInfo app) {
        navApps.put(app.getKey(), app);
    }

    public void clearAllTab() {
        mainApps.clear();
        navApps.clear();
    }

    /** The app of {@code key}, in the bar or the panel; null when there is none. */
    public TabAppInfo getTabAppInfoByKey(String key) {
        if (key == null) {
            return null;
        }
        TabAppInfo app = mainApps.get(key);
        return app != null ? app : navApps.get(key);
    }

    /** Puts {@code app} in place of the app of {@code key}, where that app is. */
    public void updateTabAppInfoByKey(String key, TabAppInfo app) {
        if (mainApps.containsKey(key)) {
            mainApps.put(key, app);
        } else if (navApps.containsKey(key)) {
            navApps.put(key, app);
        }
    }

    @Override
    public String toString() {
        return "TabInfo(" + dataSource + ", main=" + mainApps.keySet() + ", nav=" + navApps.keySet() + ")";
    }
}
