/*
 * Exposes the engine package's ValidateDispatcher under this package's name.
 */
package com.ss.android.lark.conditional.access.auth.dispatch

typealias ValidateDispatcher = com.ss.android.lark.conditional.access.auth.engine.ValidateDispatcher
