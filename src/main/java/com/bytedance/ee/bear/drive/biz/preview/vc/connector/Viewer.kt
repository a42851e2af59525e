package com.bytedance.ee.bear.drive.biz.preview.vc.connector

/**
 * One viewer of a drive preview that a meeting's follow connector drives.
 */
interface Viewer
