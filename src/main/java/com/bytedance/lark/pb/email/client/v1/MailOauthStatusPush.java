/*
 * Carries a push naming one account id and a raw int32 status, and converts it to and from
 * protobuf bytes. Both fields are nullable and are written only when set: the account id as field
 * 1 and the status as field 2. Any unknown fields kept from an earlier decode follow them.
 * Decoding fills a Builder tag by tag, and build returns a message with final fields.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The OAuth state of a third-party account changed.
 */
public final class MailOauthStatusPush extends com.squareup.wire.Message<MailOauthStatusPush, MailOauthStatusPush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailOauthStatusPush> ADAPTER = new ProtoAdapter_MailOauthStatusPush();

  public final String account_id;

  /**
   * Kept as a plain Integer, not an enum, so any int32 value is accepted and passed through
   * unchanged. Null means the sender did not set it.
   */
  public final Integer status;

  /**
   * Convenience form with no unknown fields; decoding goes through the Builder instead.
   */
  public MailOauthStatusPush(String account_id, Integer status) {
    this(account_id, status, ByteString.EMPTY);
  }

  public MailOauthStatusPush(String account_id, Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.account_id = account_id;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account_id = account_id;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailOauthStatusPush, Builder> {
    public String account_id;

    public Integer status;

    public Builder() {
    }

    public Builder account_id(String account_id) {
      this.account_id = account_id;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public MailOauthStatusPush build() {
      return new MailOauthStatusPush(account_id, status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailOauthStatusPush extends ProtoAdapter<MailOauthStatusPush> {
    ProtoAdapter_MailOauthStatusPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailOauthStatusPush.class);
    }

    @Override
    public int encodedSize(MailOauthStatusPush value) {
      // Example: account_id "abc" costs 1+1+3 = 5 bytes for field 1 and status 1 costs 1+1 = 2 for
      // field 2, so 7 bytes plus any unknown bytes. A negative status costs a ten-byte varint.
      return (value.account_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.account_id) : 0)
          + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailOauthStatusPush value) throws IOException {
      if (value.account_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account_id);
      if (value.status != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailOauthStatusPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order. If a tag repeats, the later value replaces the earlier one
      // through the setter.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.account_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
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
