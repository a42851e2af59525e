package com.ss.android.lark.todo.impl.features.center.v3.arch

/**
 * An action that a view sends its view model, with a payload of the action's own type.
 */
interface TodoArchAction
