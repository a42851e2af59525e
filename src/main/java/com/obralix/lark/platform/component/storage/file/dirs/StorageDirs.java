package com.obralix.lark.platform.component.storage.file.dirs;

import android.content.Context;

import com.ss.android.lark.vfs.VFSFileResolver;
import com.ss.android.lark.vfs.VFSPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the path of a business's folder or file: the provider's folder, then the base folder,
 * then each name added. Without a provider the app's files folder is the start.
 */
public class StorageDirs {

    public static DirPathResolver setApplication(Context context) {
        return new DirPathResolver(context);
    }

    public static DirPathResolver forContext(Context context) {
        return new DirPathResolver(context);
    }

    /** The path being built. */
    public static class DirPathResolver {
        private final Context context;
        private UniPathProvider provider;
        private String base;
        private final List<String> names = new ArrayList<>();

        DirPathResolver(Context context) {
            this.context = context;
        }

        public DirPathResolver setDirProvider(UniPathProvider provider) {
            this.provider = provider;
            return this;
        }

        public DirPathResolver provider(UniPathProvider provider) {
            return setDirProvider(provider);
        }

        public DirPathResolver withProvider(UniPathProvider provider) {
            return setDirProvider(provider);
        }

        /** Paths are device files, so every resolver finds the same file for them. */
        public DirPathResolver withVfs(VFSFileResolver resolver) {
            return this;
        }

        /** The folder under the provider's folder that the names go in. */
        public DirPathResolver setCache(String base) {
            this.base = base;
            return this;
        }

        public DirPathResolver base(String base) {
            return setCache(base);
        }

        public DirPathResolver dir(String name) {
            names.add(name);
            return this;
        }

        public DirPathResolver sub(String name) {
            return dir(name);
        }

        public DirPathResolver append(String name) {
            return dir(name);
        }

        public DirPathResolver file(String name) {
            return dir(name);
        }

        public VFSPath build() {
            VFSPath path = provider != null
                    ? provider.getDir(provider.getStorage())
                    : new VFSPath(context.getFilesDir().getPath());
            if (base != null && !base.isEmpty()) {
                path = path.subPath(base);
            }
            for (String name : names) {
                if (name != null && !name.isEmpty()) {
                    path = path.subPath(name);
                }
            }
            return path;
        }
    }
}
