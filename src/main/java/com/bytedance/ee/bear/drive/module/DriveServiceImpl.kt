package com.bytedance.ee.bear.drive.module

/**
 * The drive service the drive Koin module binds.
 */
class DriveServiceImpl : com.bytedance.ee.bear.DriveService
