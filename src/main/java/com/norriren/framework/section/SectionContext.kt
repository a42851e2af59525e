package com.norriren.framework.section

import androidx.lifecycle.LiveData

/**
 * What a section of a page is given: the page's host and the page state of type [S].
 */
open class SectionContext<S>(val host: SectionHost, val state: LiveData<S>)
