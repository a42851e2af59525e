/*
 * Renders one row of a simple menu. The constructor inflates the item layout into this frame and
 * sets its background. bind then fills the icon and text from a SimpleItemModel and sets the click
 * listener. Child views are looked up through a per-instance cache, so repeated binds reuse the
 * same references. The model's style string drives both look and behaviour: "disable" greys the
 * row, and clicks reach the ActionHandler only when style is exactly "normal".
 */
package com.bytedance.ee.bear.bitable.uikit.simpleitem

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.bytedance.ee.bear.bitable.common.applyPressEffect
import com.bytedance.ee.bear.bitable.common.tryCloseIME
import com.bytedance.ee.bear.bitable.panel.IconBinder
import com.bytedance.ee.bear.bitable.uikit.Action
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R

class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
  private val viewCache = mutableMapOf<Int, View>()

  init {
    // The layout is attached directly to this frame, and inflateItem times the inflation for
    // InflateTracer.
    inflateItem(LayoutInflater.from(context), R.layout.bitable_simple_menu_item_layout, this, true)
    setBackgroundResource(R.drawable.bitable_simple_menu_item_bg)
  }

  fun bind(data: SimpleItemModel, actionHandler: ActionHandler) {
    // The non-null assertion expects the inflated layout to contain menu_icon and menu_text; if
    // either id is missing, this throws.
    findCachedView<AppCompatImageView>(R.id.menu_icon)!!.also {
      IconBinder.bindIcon(it, data.icon)
    }
    findCachedView<TextView>(R.id.menu_text)!!.text = data.text
    applyPressEffect()
    // Only the exact string "disable" selects the grey colour state lists; any other style gets
    // the title text colour.
    if (TextUtils.equals(data.style, "disable")) {
      findCachedView<AppCompatImageView>(R.id.menu_icon)!!.imageTintList = AppCompatResources.getColorStateList(context, R.color.icon_disable)
      findCachedView<TextView>(R.id.menu_text)!!.setTextColor(AppCompatResources.getColorStateList(context, R.color.text_disable))
    } else {
      findCachedView<TextView>(R.id.menu_text)!!.setTextColor(ContextCompat.getColor(context, R.color.text_title))
    }
    // Each bind replaces the previous listener. A style other than "normal" makes the click a
    // no-op. A normal click sends an Action built from the model's id and clickAction, then closes
    // the soft keyboard.
    setOnClickListener {
      if (TextUtils.equals(data.style, "normal")) {
        actionHandler.onAction(Action(data.id, data.clickAction))
        context.tryCloseIME()
      }
    }
  }

  // Caches views found by id; misses are not cached
  private fun <T : View> findCachedView(id: Int): T? = viewCache[id] as T? ?: run {
    val view = findViewById<T>(id)
    view?.also { viewCache[id] = it }
  }

  companion object {
    private fun inflateItem(inflater: LayoutInflater, resId: Int, root: ViewGroup, attachToRoot: Boolean): View {
      // The wall-clock start time is taken before inflation so the tracer can compute the duration
      // from it.
      val startTime = System.currentTimeMillis()
      return inflater.inflate(resId, root, attachToRoot).also {
        InflateTracer.trace(startTime, resId, it, inflater)
      }
    }
  }
}
