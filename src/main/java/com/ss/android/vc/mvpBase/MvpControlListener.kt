/*
 * An empty IControlListener subtype; it adds no methods.
 */
package com.ss.android.vc.mvpBase

interface MvpControlListener : IControlListener
