package com.ss.android.lark.todo.impl.features.center.v3.arch

/**
 * A view of the to-do module's architecture: it shows a view model's state and sends it the
 * user's actions.
 */
interface ArchView
