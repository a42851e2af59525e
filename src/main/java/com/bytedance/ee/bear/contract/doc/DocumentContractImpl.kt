package com.bytedance.ee.bear.contract.doc

/**
 * The document contract the document Koin module binds.
 */
class DocumentContractImpl : com.bytedance.ee.bear.document.DocumentContract
