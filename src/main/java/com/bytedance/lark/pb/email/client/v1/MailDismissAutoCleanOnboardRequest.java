/*
 * Defines a request with no fields of its own, which Wire encodes as an empty protobuf message.
 * Its adapter writes only the unknown fields the instance holds, so one built with the no-argument
 * constructor encodes to zero bytes. Decoding sends every tag to the unknown-field store, and
 * newBuilder carries that store over when a copy is made.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Tells the server the user closed the auto-clean introduction.
 */
public final class MailDismissAutoCleanOnboardRequest extends com.squareup.wire.Message<MailDismissAutoCleanOnboardRequest, MailDismissAutoCleanOnboardRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Passed to the superclass by both constructors, so every instance encodes through this adapter.
   */
  public static final ProtoAdapter<MailDismissAutoCleanOnboardRequest> ADAPTER = new ProtoAdapter_MailDismissAutoCleanOnboardRequest();

  public MailDismissAutoCleanOnboardRequest() {
    this(ByteString.EMPTY);
  }

  public MailDismissAutoCleanOnboardRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carries over the raw bytes of any fields received, which is all the state this type has.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailDismissAutoCleanOnboardRequest, Builder> {
    public Builder() {
    }

    @Override
    public MailDismissAutoCleanOnboardRequest build() {
      return new MailDismissAutoCleanOnboardRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailDismissAutoCleanOnboardRequest extends ProtoAdapter<MailDismissAutoCleanOnboardRequest> {
    ProtoAdapter_MailDismissAutoCleanOnboardRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailDismissAutoCleanOnboardRequest.class);
    }

    @Override
    public int encodedSize(MailDismissAutoCleanOnboardRequest value) {
      // With ByteString.EMPTY as unknown fields the size is 0, so sending this request puts no
      // payload bytes on the wire.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailDismissAutoCleanOnboardRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailDismissAutoCleanOnboardRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has only a default branch. Each tag, whatever its number, is read by its wire
      // type and saved as unknown.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, so a reader shared with an enclosing message
      // continues after this one.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
