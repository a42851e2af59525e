package com.d.a;

import androidx.recyclerview.widget.ItemTouchHelper;

/** The code's obfuscated name for RecyclerView's ItemTouchHelper.Callback. */
public abstract class m extends ItemTouchHelper.Callback {
}
