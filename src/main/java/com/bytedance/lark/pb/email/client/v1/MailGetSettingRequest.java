/*
 * Defines a request message with no declared fields, so its whole wire form is whatever unknown
 * fields it was decoded with. The nested adapter reads every tag into the builder's unknown-field
 * store and writes those bytes back unchanged, so fields a peer adds survive a decode and
 * re-encode. newBuilder seeds a fresh builder with the same bytes.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the mail settings of the current account.
 */
public final class MailGetSettingRequest extends com.squareup.wire.Message<MailGetSettingRequest, MailGetSettingRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One shared codec; each constructor hands it to the base class, so serialization of every
   * instance goes through it.
   */
  public static final ProtoAdapter<MailGetSettingRequest> ADAPTER = new ProtoAdapter_MailGetSettingRequest();

  public MailGetSettingRequest() {
    this(ByteString.EMPTY);
  }

  public MailGetSettingRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash code, never field contents.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetSettingRequest, Builder> {
    public Builder() {
    }

    @Override
    public MailGetSettingRequest build() {
      return new MailGetSettingRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetSettingRequest extends ProtoAdapter<MailGetSettingRequest> {
    ProtoAdapter_MailGetSettingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetSettingRequest.class);
    }

    @Override
    public int encodedSize(MailGetSettingRequest value) {
      // With no declared fields the size is just the kept unknown bytes, so an empty request
      // encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetSettingRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetSettingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage; every tag falls to the
      // default branch and is stored with its wire encoding.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be passed the token from beginMessage to close this nested scope, or the reader would
      // misread the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
