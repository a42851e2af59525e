package com.ss.android.lark.chat.chatwindow.chat.v2.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ss.android.lark.chatwindow.model.ChatWindowViewModel
import com.ss.android.lark.chatwindow.model.init.ChatWindowData

/** Binds a chat window component to the window's data for as long as the component lives. */
object ChatLiveDataBinder {
    @JvmStatic
    fun bind(viewModel: ChatWindowViewModel, owner: LifecycleOwner, observer: Observer<ChatWindowData>) =
        observe(viewModel.chatWindowData, owner, observer)

    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        liveData.observe(owner, observer)
    }
}
