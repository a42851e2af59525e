/*
 * Lets the integrator package refer to the app lock's own manager.
 */
package com.ss.android.lark.security.integrator.applock

typealias AppLockManager = com.ss.android.lark.applock.AppLockManager
