package com.bytedance.ee.bear.document

/**
 * The document host for documents without bitable's own core.
 */
class DefaultDocumentFragment : DocumentFragment()
