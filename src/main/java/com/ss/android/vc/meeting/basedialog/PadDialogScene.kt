package com.ss.android.vc.meeting.basedialog

/** The scenes pad dialogs are opened for; a scene picks the dialog's content and background. */
enum class PadDialogScene {
    FullScreen,
    HalfScreen,
    SIP_H323_IP_ADDRESS,
    SIPInvite,
    PhoneInvite,
    PhoneInviteGuide,
    ParticipantManage,
    SubtitleSetting,
    CountDown,
    OtherSettings,
    LabsToggleCameraConfirm,
    Labs,
    SelectInterpretation,
    InterpreterSelect,
    Chat,
    CustomOrder,
    SecuritySetting,
    SettingsFeedback,
    VoteManage,
    VideoChatShare
}
