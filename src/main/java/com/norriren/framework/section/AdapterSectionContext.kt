package com.norriren.framework.section

/**
 * What a section of a page's list is given: the page's host and main view model of type [M].
 */
class AdapterSectionContext<M>(val host: SectionHost, val viewModel: M)
