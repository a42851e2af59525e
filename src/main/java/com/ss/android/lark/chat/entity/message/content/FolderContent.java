package com.ss.android.lark.chat.entity.message.content;

/** The body of a folder message: a shared folder, described as a file is (key, name, size...). */
public class FolderContent extends BaseFileContent<FolderContent> {
}
