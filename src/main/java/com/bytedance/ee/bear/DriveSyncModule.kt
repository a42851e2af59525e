package com.bytedance.ee.bear

/**
 * The drive's sync module, bound in the drive DI module.
 */
interface DriveSyncModule
