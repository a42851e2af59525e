/*
 * Wraps one optional account id string and moves it to and from protobuf bytes with the nested
 * Wire adapter. With a null id the message encodes to nothing but its kept unknown bytes.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The search index of an account changed.
 */
public final class MailSearchIndexPush extends com.squareup.wire.Message<MailSearchIndexPush, MailSearchIndexPush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailSearchIndexPush> ADAPTER = new ProtoAdapter_MailSearchIndexPush();

  public final String account_id;

  public MailSearchIndexPush(String account_id) {
    this(account_id, ByteString.EMPTY);
  }

  public MailSearchIndexPush(String account_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is allowed and stands for an absent field.
    this.account_id = account_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account_id = account_id;
    // Carries the unknown fields over so a rebuilt message still writes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // The printed form shows the class name and hash code only, never the account id.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailSearchIndexPush, Builder> {
    public String account_id;

    public Builder() {
    }

    public Builder account_id(String account_id) {
      this.account_id = account_id;
      return this;
    }

    @Override
    public MailSearchIndexPush build() {
      return new MailSearchIndexPush(account_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailSearchIndexPush extends ProtoAdapter<MailSearchIndexPush> {
    ProtoAdapter_MailSearchIndexPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailSearchIndexPush.class);
    }

    @Override
    public int encodedSize(MailSearchIndexPush value) {
      // For an ASCII id of 10 characters: 1 key byte, 1 length byte and 10 data bytes give 12; a
      // null id adds 0.
      return (value.account_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.account_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailSearchIndexPush value) throws IOException {
      if (value.account_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailSearchIndexPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 leaves only the last value read.
          case 1: builder.account_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Fails if the reader did not land at the end of this message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
