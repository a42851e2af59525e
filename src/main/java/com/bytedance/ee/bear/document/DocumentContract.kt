package com.bytedance.ee.bear.document

/**
 * The document business's contract, bound in the document Koin module.
 */
interface DocumentContract
