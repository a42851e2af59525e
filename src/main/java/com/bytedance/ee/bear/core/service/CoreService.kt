package com.bytedance.ee.bear.core.service

/**
 * The documents' core service, bound in the docs host Koin module.
 */
interface CoreService
