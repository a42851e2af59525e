package com.bytedance.ee.bear

/**
 * The documents' core, bound in the document Koin module.
 */
interface BearCore
