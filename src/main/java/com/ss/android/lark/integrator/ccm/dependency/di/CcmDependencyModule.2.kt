@file:JvmName("CcmDependencyModule")

package com.ss.android.lark.integrator.ccm.dependency.di

import org.koin.core.module.Module
import org.koin.dsl.module

// Koin module that registers the CCM dependency factories.
val module: Module = module(moduleDeclaration = CcmDependencyModuleDefinition)
