/*
 * Defines the reply to the auto-clean dismissal as a protobuf message with no fields, serialized
 * through Wire. Its adapter sizes and writes only the unknown-field bytes, so a default instance
 * is zero bytes long. Decoding keeps every incoming tag raw. newBuilder and build pass those bytes
 * through unchanged, so a copy stays byte-for-byte equal.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The close of the auto-clean introduction.
 */
public final class MailDismissAutoCleanOnboardResponse extends com.squareup.wire.Message<MailDismissAutoCleanOnboardResponse, MailDismissAutoCleanOnboardResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Built during class initialization and passed to the superclass by both constructors.
   */
  public static final ProtoAdapter<MailDismissAutoCleanOnboardResponse> ADAPTER = new ProtoAdapter_MailDismissAutoCleanOnboardResponse();

  public MailDismissAutoCleanOnboardResponse() {
    this(ByteString.EMPTY);
  }

  public MailDismissAutoCleanOnboardResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The unknown fields are the only state to copy, since the class declares no fields.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailDismissAutoCleanOnboardResponse, Builder> {
    public Builder() {
    }

    @Override
    public MailDismissAutoCleanOnboardResponse build() {
      return new MailDismissAutoCleanOnboardResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailDismissAutoCleanOnboardResponse extends ProtoAdapter<MailDismissAutoCleanOnboardResponse> {
    ProtoAdapter_MailDismissAutoCleanOnboardResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailDismissAutoCleanOnboardResponse.class);
    }

    @Override
    public int encodedSize(MailDismissAutoCleanOnboardResponse value) {
      // Returns 0 for an instance built with the no-argument constructor, because nothing but
      // unknown fields is ever written.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailDismissAutoCleanOnboardResponse value) throws IOException {
      // Writes the stored raw bytes as they are, so fields from a newer server go back out
      // unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailDismissAutoCleanOnboardResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Only the default branch exists, so tags of any number and type are read by wire type and
      // kept as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the beginMessage token above before build runs.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
