/*
 * A protobuf request on the Wire runtime with two optional fields: an int32 log_type at tag 1 and
 * a string log_path at tag 2. The private adapter sizes, writes and reads them, and keeps any
 * other tag as unknown bytes written after the known ones. Builder gathers values for build(), and
 * newBuilder copies an instance back into a builder. Unlike the message classes above, hashCode is
 * worked out on every call rather than cached.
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
 * Asks the SDK to pack its logs of a type into one compressed file.
 */
public final class CompressedPackageLogRequest extends Message<CompressedPackageLogRequest, CompressedPackageLogRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CompressedPackageLogRequest> ADAPTER = new ProtoAdapter_CompressedPackageLogRequest();

  /**
   * An alias for the same adapter instance, so either name gives identical encoding.
   */
  public static final ProtoAdapter<CompressedPackageLogRequest> RAW_TYPE_ADAPTER = ADAPTER;

  /**
   * A negative value is encoded as a ten-byte varint, the same as for int64.
   */
  public final Integer log_type;

  public final String log_path;

  /**
   * This is the only constructor, so callers with no unknown fields have to pass a ByteString
   * themselves.
   */
  public CompressedPackageLogRequest(Integer log_type, String log_path, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.log_type = log_type;
    this.log_path = log_path;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.log_type = log_type;
    builder.log_path = log_path;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CompressedPackageLogRequest)) return false;
    CompressedPackageLogRequest o = (CompressedPackageLogRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(log_type, o.log_type)
        && Internal.equals(log_path, o.log_path);
  }

  @Override
  public int hashCode() {
    // Nothing is cached here, so each call rehashes the unknown bytes and both fields. Null fields
    // add 0 after each multiplication by 37.
    int h = unknownFields().hashCode();
    h = h * 37 + (log_type != null ? log_type.hashCode() : 0);
    h = h * 37 + (log_path != null ? log_path.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<CompressedPackageLogRequest, Builder> {
    public Integer log_type;

    public String log_path;

    public Builder() {
    }

    public Builder log_type(Integer log_type) {
      this.log_type = log_type;
      return this;
    }

    public Builder log_path(String log_path) {
      this.log_path = log_path;
      return this;
    }

    @Override
    public CompressedPackageLogRequest build() {
      // Unset fields stay null and are left out when encoding.
      return new CompressedPackageLogRequest(log_type, log_path, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CompressedPackageLogRequest extends ProtoAdapter<CompressedPackageLogRequest> {

    ProtoAdapter_CompressedPackageLogRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CompressedPackageLogRequest.class);
    }

    @Override
    public int encodedSize(CompressedPackageLogRequest value) {
      // Example: log_type 2 costs a key byte and a value byte, which is 2, and log_path "a/b"
      // costs a key byte, a length byte and 3 bytes, which is 5, giving 7 plus any unknown bytes.
      return (value.log_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.log_type) : 0)
          + (value.log_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.log_path) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CompressedPackageLogRequest value) throws IOException {
      // Nulls are skipped in step with encodedSize, so the size and the written bytes agree.
      if (value.log_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.log_type);
      if (value.log_path != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.log_path);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CompressedPackageLogRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A tag seen more than once keeps the last value read.
          case 1: builder.log_type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.log_path(ProtoAdapter.STRING.decode(reader)); break;
          // Every tag other than 1 and 2 is kept as unknown bytes so that encode can write it
          // back.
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

    @Override
    public CompressedPackageLogRequest redact(CompressedPackageLogRequest value) {
      // Hands back the same instance, so both fields and the unknown bytes come through unchanged.
      return value;
    }
  }
}
