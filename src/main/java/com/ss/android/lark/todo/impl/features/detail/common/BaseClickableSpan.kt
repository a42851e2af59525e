package com.ss.android.lark.todo.impl.features.detail.common

import android.text.style.ClickableSpan

/**
 * A tappable name of a user in the detail page's texts.
 */
abstract class BaseClickableSpan(userId: String, userName: String) : ClickableSpan()
