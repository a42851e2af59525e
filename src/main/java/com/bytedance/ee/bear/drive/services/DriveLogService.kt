package com.bytedance.ee.bear.drive.services

/**
 * The drive's event service, bound in the drive DI module.
 */
class DriveLogService : DriveEventService
