package com.bytedance.ee.bear.doc.service

/**
 * The doc business's service, bound in the doc Koin module.
 */
interface DocService
