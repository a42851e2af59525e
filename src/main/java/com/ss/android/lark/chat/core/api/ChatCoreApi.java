package com.ss.android.lark.chat.core.api;

import com.ss.android.lark.chat.core.dependency.ChatCoreDependency;

/** The chat core's entry: holds the dependency the app gives it at start. */
public class ChatCoreApi {
    private static final ChatCoreApi INSTANCE = new ChatCoreApi();

    private volatile ChatCoreDependency dependency;

    private ChatCoreApi() {
    }

    public static ChatCoreApi getInstance() {
        return INSTANCE;
    }

    public static ChatCoreApi get() {
        return INSTANCE;
    }

    /** The app's dependency; throws if the app has not given one yet. */
    public static ChatCoreDependency getDependency() {
        ChatCoreDependency dependency = INSTANCE.dependency;
        if (dependency == null) {
            throw new IllegalStateException("ChatCoreApi used before init");
        }
        return dependency;
    }

    public void init(ChatCoreDependency dependency) {
        this.dependency = dependency;
    }

    public ChatCoreDependency.ChatDependency getChatDependency() {
        return getDependency().getChatDependency();
    }

    public ChatCoreDependency.DownloadDependency getDownloadDependency() {
        return getDependency().getDownloadDependency();
    }
}
