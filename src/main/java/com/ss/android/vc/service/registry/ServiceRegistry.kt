package com.ss.android.vc.service.registry

object ServiceRegistry {
}
