package com.ss.android.lark.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView, tagged with the scene (screen) it scrolls in.
 */
public class CommonRecyclerView extends RecyclerView {
    private String sceneTag;

    public CommonRecyclerView(Context context) {
        super(context);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Names the scene this list belongs to. */
    public void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }
}
