package com.bytedance.ee.bear.list.homepage.tab

/** A tab of the space home's tab strip: its title. */
class TabInfo2(val titleResId: Int)
