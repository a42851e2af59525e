package com.ss.android.lark.tab.dependency;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.ss.android.lark.biz.im.api.ChatBundle;
import com.ss.android.lark.chat.core.api.ChatCoreApi;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.message.content.FileContent;
import com.ss.android.lark.log.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * What the chat tabs ask of the rest of the app: telling documents and tasks by their links,
 * preloading documents, opening chats and files, and handling server errors.
 */
public class ChatTabAppDependency {
    private static final String TAG = "ChatTabAppDependency";
    private static final Pattern DOC_PATH = Pattern.compile("/(docs|docx|sheets|base|wiki|mindnotes|file|slides)/[A-Za-z0-9]+");
    private static final Pattern TASK_PATH = Pattern.compile("/(todo|task)/");

    /** Tells whether a link opens a cloud document. */
    public static class DocDependency {
        public boolean isDocUrl(String url) {
            return url != null && DOC_PATH.matcher(url).find();
        }
    }

    /** Tells whether a link opens a task. */
    public static class TaskModule {
        public boolean isTaskUrl(String url) {
            return url != null && TASK_PATH.matcher(url).find();
        }
    }

    /** Keeps the documents to load ahead of their opening, most wanted first. */
    public static class DocPreloader {
        private final List<String> queued = Collections.synchronizedList(new ArrayList<>());
        private final Map<String, Integer> priorities = new HashMap<>();

        public void preload(List<String> urls, int priority) {
            synchronized (queued) {
                for (String url : urls) {
                    if (url != null && !queued.contains(url)) {
                        int at = 0;
                        while (at < queued.size()) {
                            Integer p = priorities.get(queued.get(at));
                            if (p != null && p < priority) {
                                break;
                            }
                            at++;
                        }
                        queued.add(at, url);
                        priorities.put(url, priority);
                    }
                }
            }
        }

        public List<String> getQueued() {
            return queued;
        }
    }

    /** Handles the server errors that the whole app reacts to; true when it took the error. */
    public static class ErrorHandler {
        public boolean handle(int code, String extra) {
            return false;
        }
    }

    /** Opens a file sent in a chat. */
    public static class FileDependency {
        public void open(Context context, Object content, String messageId, Chat chat, int position, boolean fromChat) {
            if (!(content instanceof FileContent) || ((FileContent) content).getFilePath() == null) {
                Log.w(TAG, "file of message " + messageId + " is not on the device");
                return;
            }
            FileContent file = (FileContent) content;
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                            new File(file.getFilePath())), file.getMime())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no app opens " + file.getMime());
            }
        }
    }

    private final ErrorHandler errorHandler = new ErrorHandler();
    private final FileDependency fileDependency = new FileDependency();

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public FileDependency getFileDependency() {
        return fileDependency;
    }

    /** Opens the chat (at the message or tab) that {@code bundle} names. */
    public void openChat(Context context, ChatBundle bundle) {
        if (context instanceof Activity) {
            ChatCoreApi.get().getChatDependency().openChatBundle((Activity) context, bundle);
        } else {
            Log.w(TAG, "chat " + bundle.getChatId() + " opens from an activity only");
        }
    }
}
