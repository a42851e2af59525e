package com.obralix.lark.platform.component.storage.file.dirs;

import android.content.Context;

/** The app's own space, with its files folder as the business folder. */
public class DefaultUniPathProvider implements UniPathProvider {
    @Override
    public SpaceType getSpaceType() {
        return SpaceType.LARK;
    }

    @Override
    public String getDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
