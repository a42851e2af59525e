/*
 * A protobuf response on the Wire runtime with one optional string, compressed_package_path, at
 * tag 1. The private adapter writes that field when it is non-null, then the unknown bytes, and
 * decodes by filling a Builder tag by tag before calling build(). Unrecognised tags survive
 * decoding as unknown fields. hashCode is worked out afresh on each call.
 */
package com.bytedance.lark.pb.tool.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Where the compressed log file was written.
 */
public final class CompressedPackageLogResponse extends Message<CompressedPackageLogResponse, CompressedPackageLogResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CompressedPackageLogResponse> ADAPTER = new ProtoAdapter_CompressedPackageLogResponse();

  /**
   * The same adapter object under a second name; both encode identically.
   */
  public static final ProtoAdapter<CompressedPackageLogResponse> RAW_TYPE_ADAPTER = ADAPTER;

  /**
   * Null means tag 1 was absent. An empty path is present and is still encoded.
   */
  public final String compressed_package_path;

  /**
   * The only constructor takes the unknown bytes explicitly, so pass an empty ByteString when
   * there are none.
   */
  public CompressedPackageLogResponse(String compressed_package_path, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.compressed_package_path = compressed_package_path;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.compressed_package_path = compressed_package_path;
    // Carries the unknown bytes over, so build() on this builder gives an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CompressedPackageLogResponse)) return false;
    CompressedPackageLogResponse o = (CompressedPackageLogResponse) other;
    // Two responses differ when their unknown bytes differ, even if the paths match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(compressed_package_path, o.compressed_package_path);
  }

  @Override
  public int hashCode() {
    // Not cached: the unknown bytes and the path are hashed again on every call, and a null path
    // adds 0.
    int h = unknownFields().hashCode();
    h = h * 37 + (compressed_package_path != null ? compressed_package_path.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<CompressedPackageLogResponse, Builder> {
    public String compressed_package_path;

    public Builder() {
    }

    public Builder compressed_package_path(String compressed_package_path) {
      this.compressed_package_path = compressed_package_path;
      return this;
    }

    @Override
    public CompressedPackageLogResponse build() {
      return new CompressedPackageLogResponse(compressed_package_path, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CompressedPackageLogResponse extends ProtoAdapter<CompressedPackageLogResponse> {

    ProtoAdapter_CompressedPackageLogResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CompressedPackageLogResponse.class);
    }

    @Override
    public int encodedSize(CompressedPackageLogResponse value) {
      // Example: a 20-byte UTF-8 path costs a key byte, a length byte and 20 bytes, which is 22. A
      // path of 128 bytes or more needs two length bytes.
      return (value.compressed_package_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.compressed_package_path) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CompressedPackageLogResponse value) throws IOException {
      // This skips a null path exactly as encodedSize does, which keeps the nested length prefix
      // correct.
      if (value.compressed_package_path != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.compressed_package_path);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CompressedPackageLogResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 repeats, the later path replaces the earlier one.
          case 1: builder.compressed_package_path(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is consumed with the raw adapter for its wire type and kept as an
            // unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CompressedPackageLogResponse redact(CompressedPackageLogResponse value) {
      // Returns the instance as it is, with the path and unknown bytes unchanged.
      return value;
    }
  }
}
