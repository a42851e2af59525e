package com.bytedance.ee.bear.core.service

/**
 * The core service the docs host Koin module binds.
 */
class CoreServiceImpl : CoreService
