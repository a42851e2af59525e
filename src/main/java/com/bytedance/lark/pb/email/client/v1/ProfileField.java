/*
 * Holds one key/value pair of strings and converts it to and from protobuf bytes. Either string
 * may be null, which means it is absent and not written, and decoding leaves absent fields null.
 * ProtoAdapter_ProfileField is the path between bytes and objects: decode fills a Builder and
 * calls build(), and encode writes tags 1 and 2 and then any fields with other tags that were kept
 * from an earlier decode.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * One line of a profile.
 */
public final class ProfileField extends com.squareup.wire.Message<ProfileField, ProfileField.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ProfileField> ADAPTER = new ProtoAdapter_ProfileField();

  public final String key;

  public final String value;

  public ProfileField(String key, String value) {
    this(key, value, ByteString.EMPTY);
  }

  public ProfileField(String key, String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hex hash code, so key and value never appear in the
    // output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<ProfileField, Builder> {
    public String key;

    public String value;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public ProfileField build() {
      return new ProfileField(key, value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProfileField extends ProtoAdapter<ProfileField> {
    ProtoAdapter_ProfileField() {
      super(FieldEncoding.LENGTH_DELIMITED, ProfileField.class);
    }

    @Override
    public int encodedSize(ProfileField value) {
      // The size must agree with what encode writes. Example: key "ab" with a null value takes 1
      // tag byte, 1 length byte and 2 bytes of text, so 4 plus the saved unknown bytes.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProfileField value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProfileField decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag other than 1 or 2 is read in its raw wire form and kept on the builder, so it
          // is written back unchanged when this message is encoded again.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage, and the token must be handed back unchanged so the reader returns
      // to the enclosing message's bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
