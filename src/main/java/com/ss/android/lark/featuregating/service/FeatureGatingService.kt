package com.ss.android.lark.featuregating.service

/** The feature gates under the name the encryption upgrade uses. */
typealias FeatureGatingService = com.ss.android.lark.featuregatingapi.service.ChatWindowHost
