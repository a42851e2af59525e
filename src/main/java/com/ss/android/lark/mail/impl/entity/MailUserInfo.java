package com.ss.android.lark.mail.impl.entity;

import com.bytedance.lark.pb.email.client.v1.Setting;

/**
 * The mail settings of the current account together with the kind of user it belongs to.
 */
public class MailUserInfo {
    private final Setting setting;
    private final UserType userType;

    public MailUserInfo(Setting setting, UserType userType) {
        this.setting = setting;
        this.userType = userType;
    }

    public Setting getSetting() {
        return setting;
    }

    /** Mail is shown as conversations (threads) rather than single messages. */
    public boolean isConversationMode() {
        return Boolean.TRUE.equals(setting.enable_conversation_mode);
    }

    /** A spam report from a chat applies to the message sent in the conversation. */
    public boolean isConversationSpamEnabled() {
        return Boolean.TRUE.equals(setting.enable_conversation_spam_report);
    }

    /** A delete from a chat applies to the message sent in the conversation. */
    public boolean shouldDeleteToChat() {
        return Boolean.TRUE.equals(setting.delete_conversation_to_chat);
    }

    public boolean isCalendarInviteDisabled() {
        return Boolean.TRUE.equals(setting.calendar_invite_disabled);
    }

    public UserType getUserType() {
        return userType;
    }

    public MailOnBoardStatus getOnBoardStatus() {
        if (setting.onboard_status == null) {
            return MailOnBoardStatus.UNKNOWN;
        }
        switch (setting.onboard_status) {
            case ACTIVE:
                return MailOnBoardStatus.ACTIVE;
            case SOFT_INPUT:
                return MailOnBoardStatus.SOFT_INPUT;
            case INACTIVE:
                return MailOnBoardStatus.INACTIVE;
            default:
                return MailOnBoardStatus.UNKNOWN;
        }
    }
}
