/*
 * Holds MyAI's reply to an event task (text content, a nested MyAICalendarEventInfo and a
 * CalendarMyAIInlineStage) as an immutable Wire protobuf message with tags 1 to 3. Builder and
 * newBuilder() move values into and out of the frozen message, unknown fields included. The nested
 * Adapter frames each non-null field with its tag and hands the nested message and the enum to
 * their own ADAPTERs for sizing, writing and reading.
 */
package com.ss.android.lark.pb.calendarevents;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * What MyAI answered, and the event it put together.
 */
public final class CreateMyAIEventTaskResponse extends Message<CreateMyAIEventTaskResponse, CreateMyAIEventTaskResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateMyAIEventTaskResponse> ADAPTER = new Adapter();

  public final String mcontent;

  /**
   * A nested message, written length-delimited under tag 2; null means the reply carries no event.
   */
  public final MyAICalendarEventInfo mevent_info;

  /**
   * Written as the varint of the constant's number under tag 3; null means absent.
   */
  public final com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage mstage;

  public CreateMyAIEventTaskResponse(String mcontent, MyAICalendarEventInfo mevent_info, com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage mstage) {
    this(mcontent, mevent_info, mstage, ByteString.EMPTY);
  }

  public CreateMyAIEventTaskResponse(String mcontent, MyAICalendarEventInfo mevent_info, com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage mstage, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mcontent = mcontent;
    this.mevent_info = mevent_info;
    this.mstage = mstage;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = mcontent;
    builder.event_info = mevent_info;
    builder.stage = mstage;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateMyAIEventTaskResponse)) return false;
    CreateMyAIEventTaskResponse o = (CreateMyAIEventTaskResponse) other;
    // The nested event info is compared through its own equals, so equality reaches into its
    // fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mcontent, o.mcontent)
        && Internal.equals(mevent_info, o.mevent_info)
        && Internal.equals(mstage, o.mstage);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Null fields add 0; the nested event info contributes its own hashCode, so its content
      // shapes this hash.
      result = unknownFields().hashCode();
      result = result * 37 + (mcontent != null ? mcontent.hashCode() : 0);
      result = result * 37 + (mevent_info != null ? mevent_info.hashCode() : 0);
      result = result * 37 + (mstage != null ? mstage.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CreateMyAIEventTaskResponse, Builder> {
    public String content;

    public MyAICalendarEventInfo event_info;

    public com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage stage;

    public Builder() {
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder event_info(MyAICalendarEventInfo event_info) {
      this.event_info = event_info;
      return this;
    }

    public Builder stage(com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage stage) {
      this.stage = stage;
      return this;
    }

    @Override
    public CreateMyAIEventTaskResponse build() {
      return new CreateMyAIEventTaskResponse(content, event_info, stage, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateMyAIEventTaskResponse> implements MessageAdapterContract<CreateMyAIEventTaskResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateMyAIEventTaskResponse.class);
    }

    @Override
    public int encodedSize(CreateMyAIEventTaskResponse value) {
      // The nested message's size includes its tag, length prefix and body. A stage of STAGE_DONE
      // (4) costs a tag byte plus a one-byte varint, so 2. STAGE_UNKNOWN is a constant, not null,
      // so it is still written and also costs 2.
      return (value.mcontent != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mcontent) : 0)
          + (value.mevent_info != null ? MyAICalendarEventInfo.ADAPTER.encodedSizeWithTag(2, value.mevent_info) : 0)
          + (value.mstage != null ? com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage.ADAPTER.encodedSizeWithTag(3, value.mstage) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateMyAIEventTaskResponse value) throws IOException {
      if (value.mcontent != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mcontent);
      if (value.mevent_info != null) MyAICalendarEventInfo.ADAPTER.encodeWithTag(writer, 2, value.mevent_info);
      // The enum goes out as the varint of its number, and the unknown bytes follow after all
      // three fields.
      if (value.mstage != null) com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage.ADAPTER.encodeWithTag(writer, 3, value.mstage);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateMyAIEventTaskResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          // The nested adapter reads only within the length prefix of field 2, then the loop
          // continues with the next tag of this message.
          case 2: builder.event_info(MyAICalendarEventInfo.ADAPTER.decode(reader)); break;
          // The wire number is turned back into a constant by the enum's adapter.
          case 3: builder.stage(com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
