/*
 * Packs the data needed to finish an OAuth login for an outside account into a Wire protobuf
 * message. Provider and protocol are enums, account_id and oauth_url are strings and from_setting
 * is a flag; null means the field was not sent. ADAPTER writes tags 1 to 5 for fields that are not
 * null. On decode, an enum number without a matching local constant is kept as an unknown field
 * instead of failing, so encoding that message again writes the number back.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Finishes the OAuth login of a third-party account with the redirect the provider sent.
 */
public final class MailOAuthLoginRequest extends com.squareup.wire.Message<MailOAuthLoginRequest, MailOAuthLoginRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailOAuthLoginRequest> ADAPTER = new ProtoAdapter_MailOAuthLoginRequest();

  /**
   * Null both when tag 1 was absent and when its number matched no constant; in the second case
   * the number lives in unknownFields.
   */
  public final TripartiteProvider provider;

  public final String account_id;

  /**
   * Stored and encoded as plain text with no parsing or checks here.
   */
  public final String oauth_url;

  /**
   * Behaves like provider: unmatched numbers on the wire leave this null and go to the unknown
   * fields.
   */
  public final ProtocolConfig.Protocol protocol;

  /**
   * Tri-state Boolean; null is left out of the encoding, unlike false.
   */
  public final Boolean from_setting;

  public MailOAuthLoginRequest(TripartiteProvider provider, String account_id, String oauth_url, ProtocolConfig.Protocol protocol, Boolean from_setting) {
    this(provider, account_id, oauth_url, protocol, from_setting, ByteString.EMPTY);
  }

  public MailOAuthLoginRequest(TripartiteProvider provider, String account_id, String oauth_url, ProtocolConfig.Protocol protocol, Boolean from_setting, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.provider = provider;
    this.account_id = account_id;
    this.oauth_url = oauth_url;
    this.protocol = protocol;
    this.from_setting = from_setting;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.provider = provider;
    builder.account_id = account_id;
    builder.oauth_url = oauth_url;
    builder.protocol = protocol;
    builder.from_setting = from_setting;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and hash appear, so account_id and oauth_url are not printed.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailOAuthLoginRequest, Builder> {
    public TripartiteProvider provider;

    public String account_id;

    public String oauth_url;

    public ProtocolConfig.Protocol protocol;

    public Boolean from_setting;

    public Builder() {
    }

    public Builder provider(TripartiteProvider provider) {
      this.provider = provider;
      return this;
    }

    public Builder account_id(String account_id) {
      this.account_id = account_id;
      return this;
    }

    public Builder oauth_url(String oauth_url) {
      this.oauth_url = oauth_url;
      return this;
    }

    public Builder protocol(ProtocolConfig.Protocol protocol) {
      this.protocol = protocol;
      return this;
    }

    public Builder from_setting(Boolean from_setting) {
      this.from_setting = from_setting;
      return this;
    }

    @Override
    public MailOAuthLoginRequest build() {
      return new MailOAuthLoginRequest(provider, account_id, oauth_url, protocol, from_setting, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailOAuthLoginRequest extends ProtoAdapter<MailOAuthLoginRequest> {
    ProtoAdapter_MailOAuthLoginRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailOAuthLoginRequest.class);
    }

    @Override
    public int encodedSize(MailOAuthLoginRequest value) {
      // Enums are sized as the varint of their number under the tag, and this must agree with
      // encode for the length prefix to be right.
      return (value.provider != null ? TripartiteProvider.ADAPTER.encodedSizeWithTag(1, value.provider) : 0)
          + (value.account_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.account_id) : 0)
          + (value.oauth_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.oauth_url) : 0)
          + (value.protocol != null ? ProtocolConfig.Protocol.ADAPTER.encodedSizeWithTag(4, value.protocol) : 0)
          + (value.from_setting != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.from_setting) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailOAuthLoginRequest value) throws IOException {
      // Written in tag order, skipping null fields, with unknown fields (including unmatched enum
      // numbers) appended last.
      if (value.provider != null) TripartiteProvider.ADAPTER.encodeWithTag(writer, 1, value.provider);
      if (value.account_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.account_id);
      if (value.oauth_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.oauth_url);
      if (value.protocol != null) ProtocolConfig.Protocol.ADAPTER.encodeWithTag(writer, 4, value.protocol);
      if (value.from_setting != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.from_setting);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailOAuthLoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The enum adapter throws EnumConstantNotFoundException when the number has no constant;
          // catching it lets decoding go on.
          case 1: {
            try {
              builder.provider(TripartiteProvider.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Saves the raw number as a varint under tag 1, so a re-encode writes it back while
              // provider stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.account_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.oauth_url(ProtoAdapter.STRING.decode(reader)); break;
          // Same recovery for protocol under tag 4.
          case 4: {
            try {
              builder.protocol(ProtocolConfig.Protocol.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 5 keeps the last flag read.
          case 5: builder.from_setting(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Other tags are read by their wire type and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the scope with the beginMessage token; only then is the builder turned into the
      // request.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
