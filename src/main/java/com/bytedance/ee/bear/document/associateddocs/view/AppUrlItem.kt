package com.bytedance.ee.bear.document.associateddocs.view

import android.graphics.drawable.Drawable

/**
 * One associated app link as the list shows it; title and icon are filled in once its preview
 * loads.
 */
class AppUrlItem(val previewToken: String, var title: String, val url: String, var icon: Drawable?)
