package com.ss.android.nfdengine

/**
 * Stand-in for the NFD room-discovery engine's usage kinds (a native engine that is not rebuilt):
 * the purpose a scan is made for.
 */
enum class NfdUsage {
    UNKNOWN,
    USS_PREVIEW_AUTO,
    USS_PREVIEW_MANUAL,
    USS_IN_MEETING
}
