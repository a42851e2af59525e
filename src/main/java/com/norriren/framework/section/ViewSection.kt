package com.norriren.framework.section

import android.view.View

/**
 * A section that shows the page state in its own [view].
 */
abstract class ViewSection<S>(val view: View, sectionContext: ViewSectionContext<S>) : BaseSection<S>(sectionContext)
