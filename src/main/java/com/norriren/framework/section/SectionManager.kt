package com.norriren.framework.section

import androidx.lifecycle.LiveData

/**
 * Builds a page from its factories: sections that show the page state of type [S], view models
 * and list sections that work on the main view model of type [M]. Each part is created at once
 * and told of every new state while the host lives.
 */
class SectionManager<S, M>(private val host: SectionHost, private val state: LiveData<S>, private val viewModel: M) {
    val dispatcher = Dispatcher()
    val sections = mutableListOf<Section<S>>()
    val viewModels = mutableListOf<SectionViewModel<M>>()
    val adapterSections = mutableListOf<AdapterSection<M>>()

    init {
        state.observe(host.getLifecycleOwner()) { value -> sections.toList().forEach { it.onStateChanged(value) } }
    }

    fun addSection(factory: (SectionContext<S>) -> Section<S>) = add(factory(SectionContext(host, state)))

    fun addViewSection(factory: (ViewSectionContext<S>) -> ViewSection<S>) = add(factory(ViewSectionContext(host, state)))

    fun addViewModel(factory: (ViewModelContext<M>) -> SectionViewModel<M>) {
        val created = factory(ViewModelContext(host, viewModel, dispatcher))
        viewModels.add(created)
        created.onCreate()
    }

    fun addAdapterSection(factory: (AdapterSectionContext<M>) -> AdapterSection<M>) {
        val created = factory(AdapterSectionContext(host, viewModel))
        adapterSections.add(created)
        created.onCreate()
    }

    fun destroy() {
        sections.forEach { it.onDestroy() }
        viewModels.forEach { it.onDestroy() }
    }

    private fun add(section: Section<S>) {
        sections.add(section)
        section.onCreate()
        state.value?.let { section.onStateChanged(it) }
    }
}
