package com.bytedance.ee.bear.drive.loader.model

/** A drive file by its token, with the mount it lives in and its version. */
class DriveEntity(val token: String, val mountPoint: String?, val version: String?)
