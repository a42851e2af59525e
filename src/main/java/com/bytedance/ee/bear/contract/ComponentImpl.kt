package com.bytedance.ee.bear.contract

/**
 * The documents' component the document Koin module binds.
 */
class ComponentImpl : com.bytedance.ee.bear.BearComponent
