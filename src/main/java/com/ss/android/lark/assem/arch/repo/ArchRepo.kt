package com.ss.android.lark.assem.arch.repo

/** A repository: the data source that a view model loads from. */
class ArchRepo<T>(private val dataSource: T) {
    fun source(): T = dataSource
}

/** A repository of the source that [factory] makes, made on first use. */
fun <T> createRepo(factory: () -> T): Lazy<ArchRepo<T>> = lazy { ArchRepo(factory()) }
