package com.bytedance.ee.bear.drive

/**
 * The drive service the documents reach, bound in the document Koin module.
 */
interface DriveService
