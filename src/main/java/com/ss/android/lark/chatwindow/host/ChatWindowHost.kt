package com.ss.android.lark.chatwindow.host

/** A chat window's feature gates, under the name the chat window's parts give them. */
typealias ChatWindowHost = com.ss.android.lark.featuregating.api.ChatWindowHost
