package com.bytedance.ee.bear.clip

/**
 * The documents' clipboard service, bound in the document Koin module.
 */
interface ClipService
