/*
 * Carries a repeated list of attachment token strings (tag 1) and one message id (tag 2),
 * serialized with Wire. Builder and the constructors produce the message, and the nested adapter
 * sizes, writes and reads it. Decoding appends every tag-1 string it meets, so duplicate tokens
 * stay as separate entries, and it leaves message_id null when tag 2 is missing.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Turns the tokens of attachments of a message into tokens of large attachments.
 */
public final class MailTranslateLargeTokenRequest extends com.squareup.wire.Message<MailTranslateLargeTokenRequest, MailTranslateLargeTokenRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailTranslateLargeTokenRequest> ADAPTER = new ProtoAdapter_MailTranslateLargeTokenRequest();

  public final List<String> tokens;

  public final String message_id;

  public MailTranslateLargeTokenRequest(List<String> tokens, String message_id) {
    this(tokens, message_id, ByteString.EMPTY);
  }

  public MailTranslateLargeTokenRequest(List<String> tokens, String message_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tokens = Internal.immutableCopyOf("tokens", tokens);
    this.message_id = message_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tokens = Internal.copyOf("tokens", tokens);
    builder.message_id = message_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailTranslateLargeTokenRequest, Builder> {
    /**
     * Starts empty so decode can append to it. The tokens setter replaces it whole.
     */
    public List<String> tokens = Internal.newMutableList();

    public String message_id;

    public Builder() {
    }

    public Builder tokens(List<String> tokens) {
      // Rejects any null token before the list is taken. The list object itself is stored as
      // passed in.
      Internal.checkElementsNotNull(tokens);
      this.tokens = tokens;
      return this;
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    @Override
    public MailTranslateLargeTokenRequest build() {
      return new MailTranslateLargeTokenRequest(tokens, message_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailTranslateLargeTokenRequest extends ProtoAdapter<MailTranslateLargeTokenRequest> {
    ProtoAdapter_MailTranslateLargeTokenRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailTranslateLargeTokenRequest.class);
    }

    @Override
    public int encodedSize(MailTranslateLargeTokenRequest value) {
      // With tokens containing only "ab" and no message id, the size is 4: tag byte, length byte
      // and two characters. Unknown bytes are added on top.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.tokens)
          + (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailTranslateLargeTokenRequest value) throws IOException {
      // Writes one tag-1 entry per token in list order, then the id. decode accepts the tags in
      // any order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.tokens);
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailTranslateLargeTokenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 occurrence adds one token, so three entries on the wire give a three-item
          // list even if all three are equal.
          case 1: builder.tokens.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.message_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message with the token from beginMessage before the builder is built.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
