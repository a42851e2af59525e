package com.bytedance.ee.bear.more.api

/**
 * A documents service bound in Koin by CcmDependencyModule. It declares no members yet: its
 * callers are not part of this program.
 */
interface MoreApi
