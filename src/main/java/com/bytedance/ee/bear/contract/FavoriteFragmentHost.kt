package com.bytedance.ee.bear.contract

/**
 * The host of the favourites list, bound in the docs host Koin module.
 */
interface FavoriteFragmentHost
