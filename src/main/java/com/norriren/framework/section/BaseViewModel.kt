package com.norriren.framework.section

/**
 * A section view model that keeps what it was given.
 */
abstract class BaseViewModel<M>(val viewModelContext: ViewModelContext<M>) : SectionViewModel<M>
