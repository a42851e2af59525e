package com.bytedance.ee.bear.drive.module

import com.bytedance.ee.bear.DriveSyncModule

/**
 * The drive's sync module, bound in the drive DI module.
 */
class DriveCommentModule : DriveSyncModule
