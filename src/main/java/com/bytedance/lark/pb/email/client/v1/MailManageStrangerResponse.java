/*
 * Wire protobuf reply holding one optional string, a session id, at tag 1. The Builder sets it,
 * and build() makes the immutable message with any retained unknown fields. The nested adapter
 * encodes, sizes and decodes it with that same tag.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The result: a change of all strangers runs on the server under a session.
 */
public final class MailManageStrangerResponse extends com.squareup.wire.Message<MailManageStrangerResponse, MailManageStrangerResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailManageStrangerResponse> ADAPTER = new ProtoAdapter_MailManageStrangerResponse();

  /**
   * Null when the sender left tag 1 out, so callers need to check it before use.
   */
  public final String session_id;

  public MailManageStrangerResponse(String session_id) {
    this(session_id, ByteString.EMPTY);
  }

  public MailManageStrangerResponse(String session_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_id = session_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_id = session_id;
    // Keeps unknown fields, so a modified copy still carries them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailManageStrangerResponse, Builder> {
    public String session_id;

    public Builder() {
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    @Override
    public MailManageStrangerResponse build() {
      return new MailManageStrangerResponse(session_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailManageStrangerResponse extends ProtoAdapter<MailManageStrangerResponse> {
    ProtoAdapter_MailManageStrangerResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailManageStrangerResponse.class);
    }

    @Override
    public int encodedSize(MailManageStrangerResponse value) {
      // A session id "abc" costs 1 tag + 1 length + 3 = 5 bytes; null costs 0.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailManageStrangerResponse value) throws IOException {
      // Writes nothing for a null id, so the decoded copy holds null too. An empty string is
      // written and reads back as empty.
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailManageStrangerResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the later value replaces the earlier one.
          case 1: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Any other tag is stored, not dropped, and is written again when the reply is
            // re-encoded.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
