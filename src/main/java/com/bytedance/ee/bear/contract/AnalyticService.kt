package com.bytedance.ee.bear.contract

/** The session values of the app's analytics, under the name the bitable plugins ask for. */
typealias AnalyticService = AppContract
