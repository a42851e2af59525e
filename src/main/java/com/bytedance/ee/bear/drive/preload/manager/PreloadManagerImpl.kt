package com.bytedance.ee.bear.drive.preload.manager

import android.content.Context

/**
 * The drive preload manager the drive Koin module binds, for the app's context.
 */
class PreloadManagerImpl(val context: Context) : PreloadManager
