package com.ss.android.vc.applink

open class AppLinkHandler() {
}
