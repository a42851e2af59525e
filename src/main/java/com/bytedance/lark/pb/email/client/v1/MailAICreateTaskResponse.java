/*
 * Carries the session id handed back when an AI task is started, and converts it to and from
 * protobuf bytes through the nested adapter held in ADAPTER. The message's field is final, so to
 * change it you call newBuilder, which moves the session id and any unknown fields into a Builder,
 * and then build a new message. encodedSize and encode visit the same field with the same null
 * check and must stay in step. decode fills a Builder tag by tag and builds once the reader
 * reports the end of the message.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The session that the started AI task reports its steps under.
 */
public final class MailAICreateTaskResponse extends com.squareup.wire.Message<MailAICreateTaskResponse, MailAICreateTaskResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The one adapter that the constructor hands to the superclass and that callers use to encode or
   * decode this type.
   */
  public static final ProtoAdapter<MailAICreateTaskResponse> ADAPTER = new ProtoAdapter_MailAICreateTaskResponse();

  public final String session_id;

  public MailAICreateTaskResponse(String session_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_id = session_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_id = session_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAICreateTaskResponse, Builder> {
    public String session_id;

    public Builder() {
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    @Override
    public MailAICreateTaskResponse build() {
      return new MailAICreateTaskResponse(session_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAICreateTaskResponse extends ProtoAdapter<MailAICreateTaskResponse> {
    ProtoAdapter_MailAICreateTaskResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAICreateTaskResponse.class);
    }

    @Override
    public int encodedSize(MailAICreateTaskResponse value) {
      // A null session id adds nothing. A set one costs key, length and data, so "ab" under tag 1
      // takes 1 + 1 + 2 = 4 bytes, plus the raw length of the kept unknown fields.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAICreateTaskResponse value) throws IOException {
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAICreateTaskResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the message end. If tag 1 appears twice, the later
      // string wins because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire encoding and kept as unknown fields, so a
            // later encode writes them back unchanged.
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
