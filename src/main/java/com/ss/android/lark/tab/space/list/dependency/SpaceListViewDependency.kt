package com.ss.android.lark.tab.space.list.dependency

/** The Docs tab's dependency, under the package that its presenter imports it from. */
typealias SpaceListViewDependency = com.ss.android.lark.tab.space.list.SpaceListModule.SpaceListViewDependency
