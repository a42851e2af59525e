package com.norriren.component.safemode.v2.config

import com.norriren.component.safemode.v2.page.PageActionProfile

/** Page actions still to run, and the once-only ones that have run. */
class PageConfig {
    var newPageActionProfileList: ArrayList<PageActionProfile> = ArrayList()
    var executedActionSet: LinkedHashSet<PageActionProfile> = LinkedHashSet()
}
