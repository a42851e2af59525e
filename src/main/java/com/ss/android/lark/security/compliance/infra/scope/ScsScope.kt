/*
 * Keeps this package name pointing at the compliance coroutine scope.
 */
package com.ss.android.lark.security.compliance.infra.scope

typealias ScsScope = com.ss.android.lark.security.compliance.infra.coroutine.ScsScope
