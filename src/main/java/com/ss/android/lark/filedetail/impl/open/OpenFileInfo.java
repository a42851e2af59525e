package com.ss.android.lark.filedetail.impl.open;

import com.ss.android.lark.chat.entity.message.content.FileContent;

/**
 * The opened file as a file page shows it, filled from its OpenFileParams.
 */
public class OpenFileInfo {
    public FileContent mFileContent;
    public String mMessageId;
    public String mChatId;
    public int mJumpPosition;
    public boolean mIsSecret;
    public boolean mIsCrossWithKA;
    public int mMenuFlag;
    public String threadId;
    public boolean isFromFolderManage;
}
