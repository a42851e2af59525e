package com.bytedance.ee.bear

/**
 * The documents' component, bound in the document Koin module.
 */
interface BearComponent
