package com.bytedance.ee.bear.drive.services

import com.bytedance.ee.bear.drive.services.api.DriveServiceApi

/**
 * The drive's service API, bound in the drive DI module.
 */
class DriveServiceImpl : DriveServiceApi
