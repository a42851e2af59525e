/*
 * Reports a task's state: its ids, a status string, a 64-bit status code, content text and a
 * message id. These convert to and from protobuf bytes. Values flow from the Builder into the
 * constructor, and newBuilder copies them back so a changed copy can be built. The Adapter's
 * decode starts every field at its proto default, status_code at 0, and then overwrites from each
 * tag. encodedSize and encode must use the same tags 1 to 6 and the same null checks.
 */
package com.bytedance.lark.pb.space.doc.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The progress of one inline AI task.
 */
public final class InlineAITaskStatus extends Message<InlineAITaskStatus, InlineAITaskStatus.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InlineAITaskStatus> ADAPTER = new Adapter();

  public final String unique_task_id;

  public final String task_status;

  /**
   * Boxed, so a built message may hold null and encode then omits tag 3. After decode it is never
   * null.
   */
  public final Long status_code;

  public final String content;

  public final String ai_message_id;

  public final String session_id;

  public InlineAITaskStatus(String unique_task_id, String task_status, Long status_code, String content, String ai_message_id, String session_id) {
    this(unique_task_id, task_status, status_code, content, ai_message_id, session_id, ByteString.EMPTY);
  }

  public InlineAITaskStatus(String unique_task_id, String task_status, Long status_code, String content, String ai_message_id, String session_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.unique_task_id = unique_task_id;
    this.task_status = task_status;
    this.status_code = status_code;
    this.content = content;
    this.ai_message_id = ai_message_id;
    this.session_id = session_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.unique_task_id = unique_task_id;
    builder.task_status = task_status;
    builder.status_code = status_code;
    builder.content = content;
    builder.ai_message_id = ai_message_id;
    builder.session_id = session_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<InlineAITaskStatus, Builder> {
    public String unique_task_id;

    public String task_status;

    public Long status_code;

    public String content;

    public String ai_message_id;

    public String session_id;

    public Builder() {
    }

    public Builder unique_task_id(String unique_task_id) {
      this.unique_task_id = unique_task_id;
      return this;
    }

    public Builder task_status(String task_status) {
      this.task_status = task_status;
      return this;
    }

    public Builder status_code(Long status_code) {
      this.status_code = status_code;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder ai_message_id(String ai_message_id) {
      this.ai_message_id = ai_message_id;
      return this;
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    @Override
    public InlineAITaskStatus build() {
      return new InlineAITaskStatus(unique_task_id, task_status, status_code, content, ai_message_id, session_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<InlineAITaskStatus> implements MessageAdapterContract<InlineAITaskStatus> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InlineAITaskStatus.class);
    }

    @Override
    public int encodedSize(InlineAITaskStatus value) {
      // Must add up to exactly what encode writes. A status_code of 0 costs 2 bytes, a key byte
      // plus a one-byte varint, while -1 costs 11, because INT64 writes negative numbers as
      // ten-byte varints. A string such as task_status "done" costs 1 + 1 + 4 = 6 bytes.
      return (value.unique_task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.unique_task_id) : 0)
          + (value.task_status != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_status) : 0)
          + (value.status_code != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.status_code) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0)
          + (value.ai_message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.ai_message_id) : 0)
          + (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.session_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InlineAITaskStatus value) throws IOException {
      if (value.unique_task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.unique_task_id);
      if (value.task_status != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_status);
      // Checks for null, not for zero, so a decoded status_code of 0 is still written. Only a
      // message built with a null code leaves tag 3 out.
      if (value.status_code != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.status_code);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
      if (value.ai_message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ai_message_id);
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.session_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InlineAITaskStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.unique_task_id = "";
      builder.task_status = "";
      // Setting 0L here means code reading status_code after decode can unbox it without a null
      // check. A directly built message may still hold null.
      builder.status_code = 0L;
      builder.content = "";
      builder.ai_message_id = "";
      builder.session_id = "";
      // The token bounds this message's bytes. nextTag returns -1 at the end, and endMessage must
      // receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.unique_task_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.task_status = ProtoAdapter.STRING.decode(reader); break;
          // INT64 reads a plain varint, so negative codes arrive as ten-byte values. A repeated
          // tag 3 keeps the last value.
          case 3: builder.status_code = ProtoAdapter.INT64.decode(reader); break;
          case 4: builder.content = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.ai_message_id = ProtoAdapter.STRING.decode(reader); break;
          case 6: builder.session_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Tags other than 1 to 6 are read raw and stored, so encode writes them back after the
            // known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Builds with the unknown fields collected during this decode attached.
      return builder.build();
    }
  }
}
