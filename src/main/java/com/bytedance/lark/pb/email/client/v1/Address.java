/*
 * Wire protobuf message for a mail address. It has four optional fields: name (tag 1), address
 * (tag 2), is_external_user (tag 3) and lark_entity_id (tag 4), plus unknown fields. Values go
 * through the builder into an immutable instance, and newBuilder() copies them back for edits. The
 * adapter writes each non-null field in tag order and then the unknown bytes. Decoding fills a
 * builder tag by tag and keeps unrecognized tags for re-encoding. toString is replaced so that
 * field values are never printed.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A mail address with its display name.
 */
public final class Address extends com.squareup.wire.Message<Address, Address.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Address> ADAPTER = new ProtoAdapter_Address();

  public final String name;

  public final String address;

  /**
   * Boxed so that null (absent) differs from false. Only a non-null value is encoded.
   */
  public final Boolean is_external_user;

  public final String lark_entity_id;

  /**
   * Convenience form with no unknown fields; it passes ByteString.EMPTY.
   */
  public Address(String name, String address, Boolean is_external_user, String lark_entity_id) {
    this(name, address, is_external_user, lark_entity_id, ByteString.EMPTY);
  }

  public Address(String name, String address, Boolean is_external_user, String lark_entity_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.address = address;
    this.is_external_user = is_external_user;
    this.lark_entity_id = lark_entity_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.address = address;
    builder.is_external_user = is_external_user;
    builder.lark_entity_id = lark_entity_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // The output shows only the class name, '@' and hashCode in hex, with no field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<Address, Builder> {
    public String name;

    public String address;

    public Boolean is_external_user;

    public String lark_entity_id;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder is_external_user(Boolean is_external_user) {
      this.is_external_user = is_external_user;
      return this;
    }

    public Builder lark_entity_id(String lark_entity_id) {
      this.lark_entity_id = lark_entity_id;
      return this;
    }

    @Override
    public Address build() {
      return new Address(name, address, is_external_user, lark_entity_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Address extends ProtoAdapter<Address> {
    ProtoAdapter_Address() {
      super(FieldEncoding.LENGTH_DELIMITED, Address.class);
    }

    @Override
    public int encodedSize(Address value) {
      // Each field adds its tagged size only when non-null, matching encode. Unknown bytes are
      // added last.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.address) : 0)
          + (value.is_external_user != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_external_user) : 0)
          + (value.lark_entity_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.lark_entity_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Address value) throws IOException {
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.address);
      // A non-null false is still written; only null is skipped.
      if (value.is_external_user != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_external_user);
      if (value.lark_entity_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.lark_entity_id);
      // Unknown fields follow the known ones and are copied from their stored bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Address decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value here and in the next three cases, so the
          // last occurrence wins.
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.is_external_user(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.lark_entity_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type is read first so the matching raw adapter consumes the whole unknown
            // field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the scope opened by beginMessage; only then is the builder turned into
      // the message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
