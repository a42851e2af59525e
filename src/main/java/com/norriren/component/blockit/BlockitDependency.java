package com.norriren.component.blockit;

import android.content.Context;

import com.norriren.component.blockit.entity.BlockEntity;
import com.norriren.component.blockit.entity.BlockExtra;

/** What the block (embedded component) framework asks of the app. */
public interface BlockitDependency {
    /** Makes sure the little-app (gadget) module is set up before a block needs it. */
    void initLittleApp();

    /** Creates a to-do from a block. */
    void createTodo(Context context, BlockEntity blockEntity, BlockExtra blockExtra);

    /** The signed-in user's id. */
    String getUserId();
}
