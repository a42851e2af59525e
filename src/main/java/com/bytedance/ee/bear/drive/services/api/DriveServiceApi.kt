package com.bytedance.ee.bear.drive.services.api

/**
 * The drive's service API, bound in the drive DI module.
 */
interface DriveServiceApi
