package com.bytedance.ee.bear

/**
 * The drive business's service, bound in the drive Koin module.
 */
interface DriveService
