package com.bytedance.ee.bear.document.titlebar

/*
 * The documents' title bar hosts, bound in Koin by CcmDependencyModule. They declare no
 * members yet: their callers are not part of this program.
 */

interface TitleBarTipDependency

interface TitlebarDependency
