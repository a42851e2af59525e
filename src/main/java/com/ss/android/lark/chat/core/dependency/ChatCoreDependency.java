package com.ss.android.lark.chat.core.dependency;

import android.app.Activity;
import android.content.Context;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.biz.im.api.ChatBundle;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chat.ChatTab;
import com.ss.android.lark.chat.entity.message.Message;

import java.util.ArrayList;

/** What the chat core needs from the app around it. */
public interface ChatCoreDependency {
    TimeFormatDependency getTimeFormatDependency();

    ProfileDependency getProfileDependency();

    FeatureGatingDependency getFeatureGatingDependency();

    ChatDependency getChatDependency();

    DownloadDependency getDownloadDependency();

    /** Shows who has and hasn't read a message. */
    void openReadStateDetailPage(Context context, String chatId, Chat.Type chatType, String messageId,
                                 ArrayList<String> chatterIds, boolean fromChat);

    interface TimeFormatDependency {
        boolean is24HourTime();
    }

    interface ProfileDependency {
        /** source: the profile source the profile page takes. */
        void openProfile(Context context, Object source);
    }

    interface FeatureGatingDependency {
        boolean isEnabled(String key);
    }

    interface ChatDependency {
        void openChat(Activity activity, String chatId, ChatTab tab);

        void openChatBundle(Activity activity, ChatBundle bundle);
    }

    interface DownloadDependency {
        /** Looks up whether a file message's file still exists. */
        void getFileDeletedStatus(String messageId, String sourceId, int sourceType, String fileKey, String fileName,
                                  IGetDataCallback<Message.FileDeletedStatus> callback);
    }
}
