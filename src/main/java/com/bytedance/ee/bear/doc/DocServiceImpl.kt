package com.bytedance.ee.bear.doc

/**
 * The doc service the doc Koin module binds.
 */
class DocServiceImpl : com.bytedance.ee.bear.doc.service.DocService
