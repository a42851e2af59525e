package com.bytedance.ee.bear.contract

/**
 * The favourites list host the docs host Koin module binds.
 */
class FavoriteFragmentHostImpl : FavoriteFragmentHost
