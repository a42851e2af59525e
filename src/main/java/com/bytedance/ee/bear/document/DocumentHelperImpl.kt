package com.bytedance.ee.bear.document

/**
 * The documents' helper the document Koin module binds.
 */
class DocumentHelperImpl : com.bytedance.ee.bear.contract.DocumentHelper
