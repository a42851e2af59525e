/*
 * Returns a session id and a task id as two optional strings in fields 1 and 2 and converts them
 * to and from protobuf bytes. A message is built through its Builder or decoded by its Adapter.
 * Decode starts both ids at empty strings, fills them from the input, and carries any other fields
 * along as unknown fields so that re-encoding keeps them.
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
 * The session and task an inline AI task runs in.
 */
public final class InlineAICreateTaskResponse extends Message<InlineAICreateTaskResponse, InlineAICreateTaskResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InlineAICreateTaskResponse> ADAPTER = new Adapter();

  /**
   * Null only on a message built without it. Decode always gives it at least the empty string,
   * which encode still writes.
   */
  public final String session_id;

  public final String unique_task_id;

  public InlineAICreateTaskResponse(String session_id, String unique_task_id) {
    this(session_id, unique_task_id, ByteString.EMPTY);
  }

  public InlineAICreateTaskResponse(String session_id, String unique_task_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_id = session_id;
    this.unique_task_id = unique_task_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_id = session_id;
    builder.unique_task_id = unique_task_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<InlineAICreateTaskResponse, Builder> {
    public String session_id;

    public String unique_task_id;

    public Builder() {
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    public Builder unique_task_id(String unique_task_id) {
      this.unique_task_id = unique_task_id;
      return this;
    }

    @Override
    public InlineAICreateTaskResponse build() {
      return new InlineAICreateTaskResponse(session_id, unique_task_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<InlineAICreateTaskResponse> implements MessageAdapterContract<InlineAICreateTaskResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InlineAICreateTaskResponse.class);
    }

    @Override
    public int encodedSize(InlineAICreateTaskResponse value) {
      // Must match encode field for field. For example, session_id "s1" alone costs 4 bytes: a key
      // byte, a length byte and 2 content bytes. An empty string still costs 2 bytes, because only
      // null is skipped.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + (value.unique_task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.unique_task_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InlineAICreateTaskResponse value) throws IOException {
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      if (value.unique_task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unique_task_id);
      // Unknown fields go after the known ones, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InlineAICreateTaskResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.session_id = "";
      builder.unique_task_id = "";
      // The token ties this read to the current message's length. It must be handed back to
      // endMessage once nextTag reports -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.session_id = ProtoAdapter.STRING.decode(reader); break;
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.unique_task_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked encoding consumes the value. Storing it keeps fields
            // this class does not define across a decode and re-encode.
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
