package com.ss.android.lark.storage.file.migration

/** The migration file system's name for [MigrationRegistry]. */
typealias CalendarPushFlows = MigrationRegistry
