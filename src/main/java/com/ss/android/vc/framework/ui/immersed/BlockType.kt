package com.ss.android.vc.framework.ui.immersed

/** The parts of the meeting page that block immersion while they show. */
enum class BlockType {
    Notes, RoomsAudioController, Dialog, Bubble
}
