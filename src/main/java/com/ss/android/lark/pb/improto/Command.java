package com.ss.android.lark.pb.improto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The commands of requests that pass through the Rust SDK to the server (sent as POST_GATEWAY)
 * and of the pushes that come back the same way.
 */
public enum Command implements WireEnum {
  APPLY_BYTEVIEW_ACCESSIBILITY(1),
  APP_FEED_CARD_BUTTON_CALLBACK(2),
  EDU_JOIN_CHAT_PRE_CHECK(3),
  GET_MATERIALS_BY_SCENE(4),
  GET_MEETING_SUBTITLE_SETTING(5),
  GET_MEETING_URL_INFO(6),
  GET_MY_PHONE_NUMBER(7),
  GET_PHONE_NUMBER_ATTRIBUTION(8),
  GET_PSTN_SIP_FC(9),
  GET_RESERVATION(10),
  GET_SPEECH_CONFIG(11),
  LARK_AI_GET_DEBUG_INFO(12),
  LARK_OFFICE_AI_INLINE_FETCH_QUICK_ACTION(13),
  PULL_AVAILABLE_SEARCH_TABS(14),
  PULL_TENANT_BUILD_RESOURCE(15),
  PULL_USER_PERSONAL_INFO(16),
  PULL_USER_SEARCH_TABS(17),
  PUSH_TENANT_BUILD_RESOURCE(18),
  PUT_SPEECH_CONFIG(19),
  PUT_USER_SEARCH_TABS(20),
  TOOLKIT_ACTION(21),
  SEARCH_TASK_LISTS(5001),
  SEND_TODO_HEARTBEAT(5002),
  UPDATE_TASK_LIST_MEMBERS(5003),
  // The misc part's requests.
  PULL_COLLABORATION_INVITE_QR_CODE(9101),
  ;

  public static final ProtoAdapter<Command> ADAPTER = ProtoAdapter.newEnumAdapter(Command.class);

  private final int value;

  Command(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static Command fromValue(int value) {
    for (Command command : values()) {
      if (command.value == value) {
        return command;
      }
    }
    return null;
  }

  @Override
  public int getValue() {
    return value;
  }
}
