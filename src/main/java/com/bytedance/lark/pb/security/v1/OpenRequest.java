/*
 * Pairs a file path with an OpenOptions message and converts the pair to and from protobuf bytes:
 * the path as a UTF-8 string under tag 1 and the options as a length-delimited nested message
 * under tag 2, handled through OpenOptions.ADAPTER in size, encode and decode alike. Either field
 * may be null and is then left off the wire, and unrecognised tags survive a decode and are
 * written back by encode.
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
 * Asks the Rust SDK to open the file at path with the given options (Command.SECURITY_FILE_OPEN).
 */
public final class OpenRequest extends Message<OpenRequest, OpenRequest.Builder> {
  public static final ProtoAdapter<OpenRequest> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public final String path;

  public final OpenOptions options;

  public OpenRequest(String path, OpenOptions options, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.path = path;
    this.options = options;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.path = path;
    builder.options = options;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<OpenRequest, Builder> {
    public String path;

    public OpenOptions options;

    public Builder path(String path) {
      this.path = path;
      return this;
    }

    public Builder options(OpenOptions options) {
      this.options = options;
      return this;
    }

    @Override
    public OpenRequest build() {
      return new OpenRequest(path, options, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<OpenRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, OpenRequest.class);
    }

    @Override
    public int encodedSize(OpenRequest value) {
      // Example: path "/a/b" takes 1 key byte, 1 length byte and 4 bytes of text, so 6; options
      // holding only create=true add 1 key byte, 1 length byte and their own 2-byte body, so 4
      // more, for 10 in all.
      return (value.path != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.path) : 0)
          + (value.options != null ? OpenOptions.ADAPTER.encodedSizeWithTag(2, value.options) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OpenRequest value) throws IOException {
      if (value.path != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.path);
      if (value.options != null) OpenOptions.ADAPTER.encodeWithTag(writer, 2, value.options);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.path(ProtoAdapter.STRING.decode(reader)); break;
          // The nested decode reads only within the length prefix of this tag 2 record; if tag 2
          // appears twice, the second options replace the first rather than merging with them.
          case 2: builder.options(OpenOptions.ADAPTER.decode(reader)); break;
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
