package com.norriren.framework.section

/**
 * A section that keeps what it was given.
 */
abstract class BaseSection<S>(val sectionContext: SectionContext<S>) : Section<S>
