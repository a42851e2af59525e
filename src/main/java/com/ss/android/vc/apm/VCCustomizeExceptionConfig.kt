package com.ss.android.vc.apm

object VCCustomizeExceptionConfig {
}
