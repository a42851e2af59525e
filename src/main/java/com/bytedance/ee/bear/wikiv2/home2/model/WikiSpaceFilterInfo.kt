package com.bytedance.ee.bear.wikiv2.home2.model

/** The space list's filter: the options offered, the filter chosen and the option chosen last. */
class WikiSpaceFilterInfo(
    val options: List<String> = emptyList(),
    val filter: String? = null,
    val lastFilterOption: String? = null
) {
    fun isEmptyFilterOption(): Boolean = options.isEmpty()

    fun isEmptyFilter(): Boolean = filter.isNullOrEmpty()

    fun isLastFilterOptionEmpty(): Boolean = lastFilterOption.isNullOrEmpty()

    fun isSameFilterWith(other: WikiSpaceFilterInfo): Boolean =
        filter == other.filter && lastFilterOption == other.lastFilterOption

    companion object {
        @JvmStatic
        fun createDefault(): WikiSpaceFilterInfo = WikiSpaceFilterInfo()
    }
}
