package com.ss.android.vc.meeting.module.lobby.receiveLobby

interface SecretGroup {
}
