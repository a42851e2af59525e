package com.bytedance.ee.bear.drivesdk.plugin.model.menu

/**
 * The drive preview's menu model, bound in the drive DI module.
 */
interface DriveMenuModel
