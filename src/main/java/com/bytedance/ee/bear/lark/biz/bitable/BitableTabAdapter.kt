package com.bytedance.ee.bear.lark.biz.bitable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of the base home: "mine" (the home's own lists) and "recommend" (the recommendation
 * feed), in that order, each made from its fragment class by the fragment manager's factory; the
 * page on screen is told so through its user-visible hint. A page whose class this build lacks is
 * left out.
 */
class BitableTabAdapter(private val host: Fragment) :
    FragmentPagerAdapter(host.childFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    enum class TabType(val value: Int) {
        MINE(0),
        RECOMMEND(1)
    }

    enum class TabTypeName(val value: String) {
        MINE("mine"),
        RECOMMEND("recommend")
    }

    /** The pages this build has, as (type, fragment class name). */
    val tabs: List<Pair<TabType, String>> = listOf(
        TabType.MINE to "com.bytedance.ee.bear.lark.biz.bitable.BitableHomeFragment",
        TabType.RECOMMEND to "com.bytedance.ee.bear.lark.biz.bitable.recommend.BitableRecommendFragment"
    ).filter { (_, name) -> runCatching { Class.forName(name) }.isSuccess }

    /** The page index of a tab type, or the first page when the build lacks that page. */
    fun indexOf(type: Int): Int = tabs.indexOfFirst { it.first.value == type }.coerceAtLeast(0)

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment =
        host.childFragmentManager.fragmentFactory.instantiate(host.requireContext().classLoader, tabs[position].second)
}
