/*
 * Answers the name-change permission question with one optional boolean in field 1, as a Wire
 * protobuf message. The Builder collects the flag and build wraps it with any unknown fields. The
 * adapter encodes only a non-null flag and preserves unknown tags. On decode the flag starts as
 * false before the fields are read, so a decoded message always holds true or false.
 */
package com.bytedance.lark.pb.contact.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Whether the user may change their own name.
 */
public final class GetUserUpdateNamePermissionResponse extends Message<GetUserUpdateNamePermissionResponse, GetUserUpdateNamePermissionResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUserUpdateNamePermissionResponse> ADAPTER = new Adapter();

  /**
   * Null only when built without a value; decoding always sets true or false.
   */
  public final Boolean enable_update;

  public GetUserUpdateNamePermissionResponse(Boolean enable_update) {
    this(enable_update, ByteString.EMPTY);
  }

  public GetUserUpdateNamePermissionResponse(Boolean enable_update, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.enable_update = enable_update;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.enable_update = enable_update;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUserUpdateNamePermissionResponse, Builder> {
    public Boolean enable_update;

    public Builder() {
    }

    public Builder enable_update(Boolean enable_update) {
      this.enable_update = enable_update;
      return this;
    }

    @Override
    public GetUserUpdateNamePermissionResponse build() {
      return new GetUserUpdateNamePermissionResponse(enable_update, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetUserUpdateNamePermissionResponse> implements MessageAdapterContract<GetUserUpdateNamePermissionResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserUpdateNamePermissionResponse.class);
    }

    @Override
    public int encodedSize(GetUserUpdateNamePermissionResponse value) {
      // Example: a flag of either value costs 2 bytes, one for the tag-1 varint key and one for
      // the value; a null flag costs 0.
      return (value.enable_update != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enable_update) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserUpdateNamePermissionResponse value) throws IOException {
      // A decoded false is non-null, so re-encoding writes an explicit tag-1 false even when the
      // input omitted the field.
      if (value.enable_update != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enable_update);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserUpdateNamePermissionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.enable_update = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins.
          case 1: builder.enable_update = ProtoAdapter.BOOL.decode(reader); break;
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
