package com.ss.android.lark.chatwindow

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chat.chatwindow.biz.component.banner.BaseBannerComponent
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.FuncKeyboardComponent
import com.ss.android.lark.chat.chatwindow.biz.component.titlebar.FloatTitleBarComponent
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.ChatPinListFragment
import com.ss.android.lark.framework.larkwidget.WidgetManager
import com.ss.android.lark.jxlh.R

/**
 * The chat window: the screen a ChatBundle opens, showing the chat of its chat id with the
 * window's components (its title bar, the banners and the chat's pin list above the messages and
 * the keyboard below them).
 */
class ChatWindowActivity : FragmentActivity() {
    var chatId: String? = null
        private set

    lateinit var widgetManager: WidgetManager
        private set

    /** The keyboard below the messages. */
    val funcKeyboard = FuncKeyboardComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatId = intent.getStringExtra(ChatBundle.KEY_CHAT_ID)
        setContentView(R.layout.chat_window_activity)
        widgetManager = WidgetManager.create(this, findViewById(R.id.chat_window_root))
            .load(R.id.chat_window_titlebar, FloatTitleBarComponent(), false)
            .load(R.id.chat_window_banner, BaseBannerComponent(), false)
            .load(R.id.chat_window_keyboard, funcKeyboard, false)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.chat_window_pins, ChatPinListFragment.newInstance(chatId))
                .commitNow()
        }
    }
}
