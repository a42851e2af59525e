package com.bytedance.ee.bear.contract.drive

/**
 * The drive's file-import contract, bound in the drive DI module.
 */
interface DriveContract
