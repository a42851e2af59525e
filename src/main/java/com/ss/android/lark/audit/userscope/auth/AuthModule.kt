/*
 * Declares an abstract Dagger module whose body contributes no bindings or providers.
 */
package com.ss.android.lark.audit.userscope.auth

import dagger.Module

@Module
abstract class AuthModule {

}
