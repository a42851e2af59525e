/*
 * Carries one task id string in field 1 and converts it to and from protobuf bytes; the Builder
 * feeds the constructor, and the Adapter decodes into a Builder, keeping any other fields as
 * unknown fields.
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
 * Stops an inline AI task.
 */
public final class InlineAICancelTaskRequest extends Message<InlineAICancelTaskRequest, InlineAICancelTaskRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InlineAICancelTaskRequest> ADAPTER = new Adapter();

  /**
   * Null when built without a value, and encode then skips it. After decode it is never null,
   * because decode starts it at the empty string.
   */
  public final String unique_task_id;

  public InlineAICancelTaskRequest(String unique_task_id) {
    this(unique_task_id, ByteString.EMPTY);
  }

  public InlineAICancelTaskRequest(String unique_task_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.unique_task_id = unique_task_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.unique_task_id = unique_task_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<InlineAICancelTaskRequest, Builder> {
    public String unique_task_id;

    public Builder() {
    }

    public Builder unique_task_id(String unique_task_id) {
      this.unique_task_id = unique_task_id;
      return this;
    }

    @Override
    public InlineAICancelTaskRequest build() {
      return new InlineAICancelTaskRequest(unique_task_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<InlineAICancelTaskRequest> implements MessageAdapterContract<InlineAICancelTaskRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InlineAICancelTaskRequest.class);
    }

    @Override
    public int encodedSize(InlineAICancelTaskRequest value) {
      return (value.unique_task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.unique_task_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InlineAICancelTaskRequest value) throws IOException {
      // Only null is skipped, so an empty id is still written. A decoded message that lacked field
      // 1 re-encodes to 2 bytes, key 1 plus a zero length byte, while a built one with a null id
      // encodes to 0 bytes.
      if (value.unique_task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.unique_task_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InlineAICancelTaskRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.unique_task_id = "";
      // beginMessage and endMessage must be paired with the same token. nextTag returns -1 once
      // the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 repeats, the last value wins.
          case 1: builder.unique_task_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Any other tag is read raw by its peeked encoding and kept, so re-encoding writes it
            // back after field 1.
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
