package com.ss.android.vc.net.service

/** The pushes of secret permissions that the meeting receives (served through the net service locator). */
class SecretPermissionDetail
