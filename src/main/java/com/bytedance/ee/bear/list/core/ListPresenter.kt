package com.bytedance.ee.bear.list.core

/**
 * The space list's presenter, bound in the list Koin module.
 */
interface ListPresenter
