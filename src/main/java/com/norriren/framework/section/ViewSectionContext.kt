package com.norriren.framework.section

import androidx.lifecycle.LiveData

/**
 * What a section that owns a view is given.
 */
class ViewSectionContext<S>(host: SectionHost, state: LiveData<S>) : SectionContext<S>(host, state)
