package com.ss.android.lark.chat.chatwindow

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.biz.im.api.extension.chat_window.ActionInterceptor
import com.ss.android.lark.biz.im.api.extension.chat_window.TitleBarActionKey
import com.ss.android.lark.chat.chatwindow.biz.component.titlebar.FloatTitleBarComponent
import com.ss.android.lark.chat.chatwindow.biz.component.titlebar.TitleBarComponent
import com.ss.android.lark.framework.larkwidget.WidgetManager
import com.ss.android.lark.jxlh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The chat window's floating title bar, loaded as the window loads its components. */
@RunWith(RobolectricTestRunner::class)
class TitleBarJobTest {
    private fun load(): Pair<FragmentActivity, FloatTitleBarComponent> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(root)
        val titleBar = FloatTitleBarComponent()
        val manager = WidgetManager.create(activity, root).load(root.id, titleBar, false)
        ShadowLooper.idleMainLooper()
        assertSame(titleBar, manager.getExport<TitleBarComponent>(TitleBarComponent::class.java))
        return activity to titleBar
    }

    @Test
    fun theCancelButtonGoesBackUnlessAnExtensionTakesIt() {
        val (activity, titleBar) = load()
        val asked = mutableListOf<TitleBarActionKey>()
        var take = true
        titleBar.addActionInterceptor(object : ActionInterceptor<TitleBarActionKey> {
            override fun getName() = "test"
            override fun intercept(key: TitleBarActionKey): Boolean {
                asked += key
                return take
            }
        })
        val cancel = activity.findViewById<View>(R.id.float_titlebar_cancel)
        cancel.performClick()
        assertEquals(listOf(TitleBarActionKey.BACK), asked)
        assertFalse(activity.isFinishing)

        take = false
        cancel.performClick()
        assertTrue(activity.isFinishing)
    }
}
