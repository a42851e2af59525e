/*
 * Holds six optional on/off switches for opening a file and converts them to and from protobuf
 * bytes with the Wire library. Each switch is a nullable Boolean: null leaves the field off the
 * wire, while true and false are both written explicitly. The Builder collects values, build()
 * turns them into an immutable message, and newBuilder() goes the other way for edits. Adapter
 * keeps encodedSize and encode in step over tags 1 to 6, and decode keeps any tag it does not
 * model so the next encode writes it back.
 */
package com.bytedance.lark.pb.security.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * How the Rust SDK opens a file: the open flags, whether to return the file's cipher context,
 * and whether to skip encryption.
 */
public final class OpenOptions extends Message<OpenOptions, OpenOptions.Builder> {
  /**
   * Shared codec instance, passed to the superclass in the constructor; OpenRequest uses it to
   * nest these options under its tag 2.
   */
  public static final ProtoAdapter<OpenOptions> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public final Boolean create;

  public final Boolean read;

  public final Boolean write;

  public final Boolean truncate;

  public final Boolean with_context;

  public final Boolean skip_encrypt;

  public OpenOptions(Boolean create, Boolean read, Boolean write, Boolean truncate, Boolean with_context, Boolean skip_encrypt, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.create = create;
    this.read = read;
    this.write = write;
    this.truncate = truncate;
    this.with_context = with_context;
    this.skip_encrypt = skip_encrypt;
  }

  /**
   * Copies every field and the unknown bytes, so build() on the returned builder gives an equal
   * message; the builder's fields use camelCase where the message uses snake_case.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.create = create;
    builder.read = read;
    builder.write = write;
    builder.truncate = truncate;
    builder.withContext = with_context;
    builder.skipEncrypt = skip_encrypt;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<OpenOptions, Builder> {
    public Boolean create;

    public Boolean read;

    public Boolean write;

    public Boolean truncate;

    public Boolean withContext;

    public Boolean skipEncrypt;

    public Builder create(Boolean create) {
      this.create = create;
      return this;
    }

    public Builder read(Boolean read) {
      this.read = read;
      return this;
    }

    public Builder write(Boolean write) {
      this.write = write;
      return this;
    }

    public Builder truncate(Boolean truncate) {
      this.truncate = truncate;
      return this;
    }

    public Builder withContext(Boolean withContext) {
      this.withContext = withContext;
      return this;
    }

    public Builder skipEncrypt(Boolean skipEncrypt) {
      this.skipEncrypt = skipEncrypt;
      return this;
    }

    @Override
    public OpenOptions build() {
      return new OpenOptions(create, read, write, truncate, withContext, skipEncrypt, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<OpenOptions> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, OpenOptions.class);
    }

    @Override
    public int encodedSize(OpenOptions value) {
      // Must add up to exactly what encode writes. Example: create=true alone costs one key byte
      // (tag 1, varint type, 0x08) plus one value byte, so 2 bytes; false also costs 2 bytes
      // because only null is skipped, and all six set come to 12 bytes plus any unknown fields.
      return (value.create != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.create) : 0)
          + (value.read != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.read) : 0)
          + (value.write != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.write) : 0)
          + (value.truncate != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.truncate) : 0)
          + (value.with_context != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.with_context) : 0)
          + (value.skip_encrypt != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.skip_encrypt) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OpenOptions value) throws IOException {
      // Known fields go out in ascending tag order and the kept unknown bytes follow, so decoding
      // and re-encoding can move unknown fields after the known ones.
      if (value.create != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.create);
      if (value.read != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.read);
      if (value.write != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.write);
      if (value.truncate != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.truncate);
      if (value.with_context != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.with_context);
      if (value.skip_encrypt != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.skip_encrypt);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpenOptions decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag() reports the end of this message's bounds; a repeated tag keeps the
      // last value because each setter call overwrites, and a tag that never appears leaves its
      // field null.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.create(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.read(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.write(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.truncate(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.withContext(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.skipEncrypt(ProtoAdapter.BOOL.decode(reader)); break;
          // The unknown value is read in its own wire encoding and stored rather than dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Needs the token from the matching beginMessage so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
