/*
 * Carries a MyAI event-creation request (task id, prompt text, event id, and start and end times)
 * as an immutable Wire protobuf message with tags 1 to 5. Values are set on Builder and frozen by
 * build(), and newBuilder() copies them back out so a caller can change one field and rebuild. The
 * nested Adapter sizes, writes and reads the message, skipping null fields and keeping
 * unrecognised tags as unknown fields so they are written back out.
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
 * Asks MyAI to put an event together from a prompt.
 */
public final class CreateMyAIEventTaskRequest extends Message<CreateMyAIEventTaskRequest, CreateMyAIEventTaskRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateMyAIEventTaskRequest> ADAPTER = new Adapter();

  public final String mtask_id;

  public final String mprompt;

  public final String mevent_id;

  /**
   * Both times are boxed Longs so that null can mean absent; when present they are written as
   * INT64 varints with tags 4 and 5.
   */
  public final Long mstart_time;

  public final Long mend_time;

  /**
   * For requests built in code, with no unknown fields.
   */
  public CreateMyAIEventTaskRequest(String mtask_id, String mprompt, String mevent_id, Long mstart_time, Long mend_time) {
    this(mtask_id, mprompt, mevent_id, mstart_time, mend_time, ByteString.EMPTY);
  }

  public CreateMyAIEventTaskRequest(String mtask_id, String mprompt, String mevent_id, Long mstart_time, Long mend_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mtask_id = mtask_id;
    this.mprompt = mprompt;
    this.mevent_id = mevent_id;
    this.mstart_time = mstart_time;
    this.mend_time = mend_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.task_id = mtask_id;
    builder.prompt = mprompt;
    builder.event_id = mevent_id;
    builder.start_time = mstart_time;
    builder.end_time = mend_time;
    // Copying the unknown fields means build() on the returned builder yields a request equal to
    // this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateMyAIEventTaskRequest)) return false;
    CreateMyAIEventTaskRequest o = (CreateMyAIEventTaskRequest) other;
    // Unknown bytes take part in equality, so a decoded request carrying extra tags is not equal
    // to one built with the same five fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mtask_id, o.mtask_id)
        && Internal.equals(mprompt, o.mprompt)
        && Internal.equals(mevent_id, o.mevent_id)
        && Internal.equals(mstart_time, o.mstart_time)
        && Internal.equals(mend_time, o.mend_time);
  }

  @Override
  public int hashCode() {
    // 0 in super.hashCode means not yet computed; because every field is final, the cached value
    // stays valid once stored.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in tag order, multiplying by 37 each time and adding 0 for null.
      // Reordering these lines changes every hash value, though equality is unaffected.
      result = result * 37 + (mtask_id != null ? mtask_id.hashCode() : 0);
      result = result * 37 + (mprompt != null ? mprompt.hashCode() : 0);
      result = result * 37 + (mevent_id != null ? mevent_id.hashCode() : 0);
      result = result * 37 + (mstart_time != null ? mstart_time.hashCode() : 0);
      result = result * 37 + (mend_time != null ? mend_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CreateMyAIEventTaskRequest, Builder> {
    public String task_id;

    public String prompt;

    public String event_id;

    public Long start_time;

    public Long end_time;

    public Builder() {
    }

    public Builder task_id(String task_id) {
      this.task_id = task_id;
      return this;
    }

    public Builder prompt(String prompt) {
      this.prompt = prompt;
      return this;
    }

    public Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    @Override
    public CreateMyAIEventTaskRequest build() {
      return new CreateMyAIEventTaskRequest(task_id, prompt, event_id, start_time, end_time, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateMyAIEventTaskRequest> implements MessageAdapterContract<CreateMyAIEventTaskRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateMyAIEventTaskRequest.class);
    }

    @Override
    public int encodedSize(CreateMyAIEventTaskRequest value) {
      // Must match encode exactly. A 200-byte prompt costs one tag byte, a two-byte length (200 is
      // at least 128) and 200 bytes, so 203. An empty string is not null and still costs 2 bytes.
      return (value.mtask_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mtask_id) : 0)
          + (value.mprompt != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mprompt) : 0)
          + (value.mevent_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mevent_id) : 0)
          + (value.mstart_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.mstart_time) : 0)
          + (value.mend_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.mend_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateMyAIEventTaskRequest value) throws IOException {
      // Fields are written in tag order and then the unknown bytes; a null field writes nothing,
      // so null and absent look the same to a reader.
      if (value.mtask_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mtask_id);
      if (value.mprompt != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mprompt);
      if (value.mevent_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mevent_id);
      if (value.mstart_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.mstart_time);
      if (value.mend_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.mend_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateMyAIEventTaskRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message. A repeated tag leaves its
      // last value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.task_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.prompt(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.event_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          // Unrecognised tags are decoded raw by their wire encoding and kept, so encode later
          // writes them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back before building, to close this message's
      // bounds in the reader.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
