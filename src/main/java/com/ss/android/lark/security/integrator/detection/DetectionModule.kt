/*
 * Declares an empty Dagger module for the detection integration, with no bindings.
 */
package com.ss.android.lark.security.integrator.detection

import dagger.Module

@Module
abstract class DetectionModule {

    companion object
}
