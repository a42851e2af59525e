package com.bytedance.ee.bear.drive.config.fg

import com.bytedance.ee.util.io.NonProguard

/** The drive's settings that its preview pieces are handed. */
class DriveConfig : NonProguard
