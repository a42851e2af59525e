package com.ss.android.lark.integrator.ccm.config.impl

import com.bytedance.ee.bear.config.common.api.ConfigApi

/** The documents' configuration API, as the CCM dependency factories bind it. */
class ConfigAImpl : ConfigApi
