/*
 * Carries one account id as optional field 1 and converts it to and from protobuf bytes. Unknown
 * fields pass through newBuilder, build and the adapter, so a decode followed by an encode keeps
 * them. toString prints only the class name and hash code.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The user's mail accounts changed.
 */
public final class MailAccountChangePush extends com.squareup.wire.Message<MailAccountChangePush, MailAccountChangePush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailAccountChangePush> ADAPTER = new ProtoAdapter_MailAccountChangePush();

  public final String account_id;

  /**
   * Builds a push with no unknown fields.
   */
  public MailAccountChangePush(String account_id) {
    this(account_id, ByteString.EMPTY);
  }

  public MailAccountChangePush(String account_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.account_id = account_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account_id = account_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Keeps the account id out of string output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAccountChangePush, Builder> {
    public String account_id;

    public Builder() {
    }

    public Builder account_id(String account_id) {
      this.account_id = account_id;
      return this;
    }

    @Override
    public MailAccountChangePush build() {
      return new MailAccountChangePush(account_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAccountChangePush extends ProtoAdapter<MailAccountChangePush> {
    ProtoAdapter_MailAccountChangePush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAccountChangePush.class);
    }

    @Override
    public int encodedSize(MailAccountChangePush value) {
      // A 10-character ASCII id costs 1 key byte, 1 length byte and 10 data bytes, 12 in total. A
      // null id costs nothing.
      return (value.account_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.account_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAccountChangePush value) throws IOException {
      if (value.account_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAccountChangePush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 leaves the last id read; other tags are saved as unknown fields.
          case 1: builder.account_id(ProtoAdapter.STRING.decode(reader)); break;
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
