package com.bytedance.ee.bear.contract

/**
 * The documents' helper, bound in the document Koin module.
 */
interface DocumentHelper
