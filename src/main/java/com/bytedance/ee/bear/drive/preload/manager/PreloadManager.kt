package com.bytedance.ee.bear.drive.preload.manager

/**
 * Preloads drive files, bound in the drive Koin module.
 */
interface PreloadManager
