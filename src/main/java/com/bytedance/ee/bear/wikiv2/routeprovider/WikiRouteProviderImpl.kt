package com.bytedance.ee.bear.wikiv2.routeprovider

import com.bytedance.ee.bear.contract.route.parcelable.WikiRouteProvider

/** The wiki route provider the wiki Koin module binds. */
class WikiRouteProviderImpl : WikiRouteProvider
