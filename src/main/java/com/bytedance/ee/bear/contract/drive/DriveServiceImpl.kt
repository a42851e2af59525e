package com.bytedance.ee.bear.contract.drive

/**
 * The documents' drive service the document Koin module binds.
 */
class DriveServiceImpl : com.bytedance.ee.bear.drive.DriveService
