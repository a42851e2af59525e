/*
 * Wraps a single MailAITaskStatus as field 1 and converts it to and from protobuf bytes. The
 * nested status is written by MailAITaskStatus.ADAPTER as a length-delimited submessage, so the
 * outer size is the inner size plus a key and a length prefix. Unknown fields pass through
 * newBuilder, build and the adapter, and toString shows no field contents.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The state of an AI task, pushed as it runs.
 */
public final class MailAITaskStatusPushResponse extends com.squareup.wire.Message<MailAITaskStatusPushResponse, MailAITaskStatusPushResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailAITaskStatusPushResponse> ADAPTER = new ProtoAdapter_MailAITaskStatusPushResponse();

  public final MailAITaskStatus mail_ai_task_status;

  /**
   * For code that builds a push directly; no unknown fields are attached.
   */
  public MailAITaskStatusPushResponse(MailAITaskStatus mail_ai_task_status) {
    this(mail_ai_task_status, ByteString.EMPTY);
  }

  public MailAITaskStatusPushResponse(MailAITaskStatus mail_ai_task_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mail_ai_task_status = mail_ai_task_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mail_ai_task_status = mail_ai_task_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only class name and hash code, so the nested status and its content text stay out of
    // string output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAITaskStatusPushResponse, Builder> {
    public MailAITaskStatus mail_ai_task_status;

    public Builder() {
    }

    public Builder mail_ai_task_status(MailAITaskStatus mail_ai_task_status) {
      this.mail_ai_task_status = mail_ai_task_status;
      return this;
    }

    @Override
    public MailAITaskStatusPushResponse build() {
      return new MailAITaskStatusPushResponse(mail_ai_task_status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAITaskStatusPushResponse extends ProtoAdapter<MailAITaskStatusPushResponse> {
    ProtoAdapter_MailAITaskStatusPushResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAITaskStatusPushResponse.class);
    }

    @Override
    public int encodedSize(MailAITaskStatusPushResponse value) {
      // An absent status adds nothing. A status whose own encoding is 10 bytes adds 1 key byte, 1
      // length byte and the 10, so 12.
      return (value.mail_ai_task_status != null ? MailAITaskStatus.ADAPTER.encodedSizeWithTag(1, value.mail_ai_task_status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAITaskStatusPushResponse value) throws IOException {
      if (value.mail_ai_task_status != null) MailAITaskStatus.ADAPTER.encodeWithTag(writer, 1, value.mail_ai_task_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAITaskStatusPushResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 repeats, the later decoded status replaces the earlier one whole; the two are
          // not merged field by field.
          case 1: builder.mail_ai_task_status(MailAITaskStatus.ADAPTER.decode(reader)); break;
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
