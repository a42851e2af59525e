package com.ss.android.vc.entity.response

/** The server's answer to turning accessibility on; it carries nothing. */
class ApplyByteviewAccessibilityEntity
