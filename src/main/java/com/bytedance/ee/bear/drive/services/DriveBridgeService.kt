package com.bytedance.ee.bear.drive.services

/**
 * The drive's bridge to the documents base SDK, bound in the drive DI module.
 */
interface DriveBridgeService
