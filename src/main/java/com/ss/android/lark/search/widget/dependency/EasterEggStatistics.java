package com.ss.android.lark.search.widget.dependency;

import com.ss.android.lark.utils.ApiUtils;

/** The search widgets' module: hands out the dependency that the app registers for it. */
public final class EasterEggStatistics {
    /** What pickers tell their owners. */
    public interface PickerDependency {
        interface Listeners {
            /** The user acted on the picker's empty state. */
            interface EmptyActionListener {
                void onEmptyAction();
            }
        }
    }

    private EasterEggStatistics() {
    }

    public static SearchWidgetModuleDependency.ISearchWidgetModuleDependency getDependency() {
        return ApiUtils.getApi(SearchWidgetModuleDependency.ISearchWidgetModuleDependency.class);
    }
}
