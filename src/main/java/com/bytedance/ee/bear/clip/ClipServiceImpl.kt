package com.bytedance.ee.bear.clip

/**
 * The clipboard service the document Koin module binds.
 */
class ClipServiceImpl : ClipService
