package com.bytedance.ee.bear.list.homepage.tab

/** A list tab of a home: its key, its title and the class of its list page. */
class TabInfo(val id: String, val titleResId: Int, val fragmentClassName: String)
