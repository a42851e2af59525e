package com.ss.android.lark.featuregating.api

/** The feature gates under the name the IP-limit helpers use. */
typealias FeatureGatingService = com.ss.android.lark.featuregatingapi.service.ChatWindowHost
