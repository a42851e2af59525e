package com.bytedance.ee.bear.document

/**
 * The documents' meta service the document Koin module binds.
 */
class DocumentMetaImpl : com.bytedance.ee.bear.contract.DocumentMeta
