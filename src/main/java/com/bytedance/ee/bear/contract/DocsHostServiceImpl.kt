package com.bytedance.ee.bear.contract

/**
 * The host service the docs host Koin module binds.
 */
class DocsHostServiceImpl : DocsHostService
