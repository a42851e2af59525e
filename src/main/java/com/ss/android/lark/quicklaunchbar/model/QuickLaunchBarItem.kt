package com.ss.android.lark.quicklaunchbar.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** An item of a quick launch bar: its icon, the icon it shows disabled, and whether it is enabled. */
class QuickLaunchBarItem private constructor(val icon: Icon?, val disabledIcon: Icon?, val enabled: Boolean) {
    /** An icon drawable tinted with a colour. */
    class Icon private constructor(@DrawableRes val iconRes: Int, @ColorInt val tintColor: Int) {
        class Builder {
            private var iconRes = 0
            private var tintColor = 0

            fun iconRes(@DrawableRes iconRes: Int) = apply { this.iconRes = iconRes }

            fun tintColor(@ColorInt tintColor: Int) = apply { this.tintColor = tintColor }

            fun build(): Icon = Icon(iconRes, tintColor)
        }
    }

    class Builder {
        private var icon: Icon? = null
        private var disabledIcon: Icon? = null
        private var enabled = true

        fun icon(icon: Icon) = apply { this.icon = icon }

        fun disabledIcon(icon: Icon) = apply { this.disabledIcon = icon }

        fun enabled(enabled: Boolean) = apply { this.enabled = enabled }

        fun build(): QuickLaunchBarItem = QuickLaunchBarItem(icon, disabledIcon, enabled)
    }
}
