package com.ss.android.lark.newemoji.emoji_panel;

import java.util.ArrayList;
import java.util.List;

/** The emoji an emoji panel shows by default, by their keys. */
public class DefaultEmojiPanelData {
    public final List<String> keys = new ArrayList<>();
}
