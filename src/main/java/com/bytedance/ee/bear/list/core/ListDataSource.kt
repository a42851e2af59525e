package com.bytedance.ee.bear.list.core

/**
 * The space list's data source, bound in the list Koin module: the document host tells it which
 * documents now have an offline copy.
 */
interface ListDataSource {
    fun onDocCached(objToken: String?)
}
