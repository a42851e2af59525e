/*
 * Empty reply to a cancel request with no declared fields; receiving it is the answer. Building
 * and decoding only move unknown fields around. decode stores every tag it reads as an unknown
 * field, and encode writes those bytes back as they came.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The stop of a download.
 */
public final class MailCancelDownloadResponse extends com.squareup.wire.Message<MailCancelDownloadResponse, MailCancelDownloadResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailCancelDownloadResponse> ADAPTER = new ProtoAdapter_MailCancelDownloadResponse();

  public MailCancelDownloadResponse() {
    // No unknown fields, so this instance encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public MailCancelDownloadResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Unknown fields are the only content there is to copy into the builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailCancelDownloadResponse, Builder> {
    public Builder() {
    }

    @Override
    public MailCancelDownloadResponse build() {
      return new MailCancelDownloadResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailCancelDownloadResponse extends ProtoAdapter<MailCancelDownloadResponse> {
    ProtoAdapter_MailCancelDownloadResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailCancelDownloadResponse.class);
    }

    @Override
    public int encodedSize(MailCancelDownloadResponse value) {
      // Equals the byte length of the kept unknown fields, which is exactly what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailCancelDownloadResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailCancelDownloadResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Stored with its wire type so that encode reproduces the same bytes.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
