package com.bytedance.ee.bear.wikiv2.entryprovider

import com.bytedance.ee.bear.contract.route.parcelable.WikiEntryProvider

/** The wiki entry provider the wiki Koin module binds. */
class WikiEntryProviderImpl : WikiEntryProvider
