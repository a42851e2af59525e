package com.bytedance.ee.bear.list.core

/**
 * The list presenter the list Koin module binds.
 */
class ListPresenterImpl : ListPresenter
