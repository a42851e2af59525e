/*
 * Wraps one nullable MailAccount as a Wire protobuf message and converts it to and from bytes
 * through a shared adapter. The adapter writes the account as field 1 when present, followed by
 * any unknown fields kept from decoding. Decode rebuilds the message through a Builder. newBuilder
 * and build carry both the account and those unknown fields across, so decoding and then
 * re-encoding keeps tags this class does not know.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The account the login added or refreshed.
 */
public final class MailOAuthLoginResponse extends com.squareup.wire.Message<MailOAuthLoginResponse, MailOAuthLoginResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Single adapter instance for this type. The constructors hand it to the base Message, and other
   * messages nest a response through it.
   */
  public static final ProtoAdapter<MailOAuthLoginResponse> ADAPTER = new ProtoAdapter_MailOAuthLoginResponse();

  public final MailAccount account;

  public MailOAuthLoginResponse(MailAccount account) {
    this(account, ByteString.EMPTY);
  }

  public MailOAuthLoginResponse(MailAccount account, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.account = account;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account = account;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hex hash code, so logs carry no account data.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailOAuthLoginResponse, Builder> {
    public MailAccount account;

    public Builder() {
    }

    public Builder account(MailAccount account) {
      this.account = account;
      return this;
    }

    @Override
    public MailOAuthLoginResponse build() {
      return new MailOAuthLoginResponse(account, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailOAuthLoginResponse extends ProtoAdapter<MailOAuthLoginResponse> {
    ProtoAdapter_MailOAuthLoginResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailOAuthLoginResponse.class);
    }

    @Override
    public int encodedSize(MailOAuthLoginResponse value) {
      // Must agree byte for byte with encode. A null account adds nothing; otherwise it adds the
      // tag, the length and the nested account bytes.
      return (value.account != null ? MailAccount.ADAPTER.encodedSizeWithTag(1, value.account) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailOAuthLoginResponse value) throws IOException {
      if (value.account != null) MailAccount.ADAPTER.encodeWithTag(writer, 1, value.account);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailOAuthLoginResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Any tag other than 1 falls to
      // default and is kept as an unknown field rather than dropped.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.account(MailAccount.ADAPTER.decode(reader)); break;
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
