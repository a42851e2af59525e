/*
 * A mutable filter description. Its defaults are empty strings, UNKNOWN enums and 0, so an
 * unfilled instance holds no nulls except inside EnumValue.
 */
package com.ss.android.lark.searchcommon.dto.filterinfo

/** A filter that an open-search app declares for its tab. */
class CustomFilterInfo {
    var id: String = ""
    var displayName: String = ""
    var filterType: FilterType = FilterType.UNKNOWN
    /**
     * The reference is fixed, so the options are added to this list in place.
     */
    val predefineEnumValues: MutableList<EnumValue> = ArrayList()
    var optionMode: OptionMode = OptionMode.UNKNOWN
    var referenceAppId: String = ""
    var associatedSmartFilter: Int = 0

    class EnumValue(val id: String?, val displayText: String?)

    enum class FilterType(val value: Int) {
        UNKNOWN(0), PREDEFINE_ENUMS(1), USER(2), TIME(3), USER_CHAT(4);

        companion object {
            @JvmStatic
            fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    enum class OptionMode(val value: Int) {
        UNKNOWN(0), SINGLE(1), MULTIPLE(2);

        companion object {
            @JvmStatic
            fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
