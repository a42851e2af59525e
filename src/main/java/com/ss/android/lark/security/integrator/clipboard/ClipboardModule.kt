/*
 * Declares an empty Dagger module for the clipboard integration, with no bindings.
 */
package com.ss.android.lark.security.integrator.clipboard

import dagger.Module

@Module
abstract class ClipboardModule {

    companion object
}
