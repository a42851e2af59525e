package com.norriren.framework.section

/**
 * What a section's view model is given: the page's host, its main view model of type [M] and the
 * dispatcher of the page's events.
 */
class ViewModelContext<M>(val host: SectionHost, private val viewModel: M, private val dispatcher: Dispatcher) {
    fun viewModel(): M = viewModel

    fun dispatcher(): Dispatcher = dispatcher
}
