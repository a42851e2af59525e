package com.ss.android.lark.profile.func.v3.userprofile.section

/** The profile's sections: one per tab that the page shows. */
object ProfileSectionHelper {
    /** The tabs among [tabs] that [tabKeys] lists, in the order they came. */
    @JvmStatic
    fun filterTabs(tabs: List<String>, tabKeys: List<String>): List<String> = tabs.filter { it in tabKeys }

    @JvmStatic
    fun toSectionMap(tabs: List<String>): Map<String, List<String>> = tabs.associateWith { listOf(it) }
}
