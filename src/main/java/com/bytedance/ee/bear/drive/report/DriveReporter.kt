package com.bytedance.ee.bear.drive.report

import com.bytedance.ee.bear.drivesdk.plugin.model.menu.DriveMenuModel

/**
 * The drive preview's menu model, bound in the drive DI module.
 */
class DriveReporter : DriveMenuModel
