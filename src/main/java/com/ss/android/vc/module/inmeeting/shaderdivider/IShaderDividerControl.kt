/*
 * An empty MvpControl subtype that ShaderDividerControl implements.
 */
package com.ss.android.vc.module.inmeeting.shaderdivider

import com.ss.android.vc.mvpBase.MvpControl

interface IShaderDividerControl : MvpControl
