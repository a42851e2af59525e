/*
 * Carries one repeated string (tag 1) listing the paths that failed, encoded as protobuf. Builder
 * collects paths, build freezes them through the constructor, and newBuilder returns a mutable
 * copy. Adapter sizes, writes and reads the list, and keeps other tags as unknown fields. An empty
 * list encodes to no bytes, so a response with no failed paths and no unknown fields is zero bytes
 * long.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The answer to CREATE_CUSTOMIZED_STICKERS: the paths that could not be added.
 */
public final class CreateCustomizedStickersResponse extends Message<CreateCustomizedStickersResponse, CreateCustomizedStickersResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateCustomizedStickersResponse> ADAPTER = new Adapter();

  public final List<String> failed_paths;

  public CreateCustomizedStickersResponse(List<String> failed_paths) {
    this(failed_paths, ByteString.EMPTY);
  }

  public CreateCustomizedStickersResponse(List<String> failed_paths, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy; a null list is rejected, so later edits to the builder's list
    // do not reach this response.
    this.failed_paths = Internal.immutableCopyOf("failed_paths", failed_paths);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.failed_paths = Internal.copyOf("failed_paths", failed_paths);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateCustomizedStickersResponse, Builder> {
    /**
     * Starts empty, so decode can append directly and a builder with nothing set builds a response
     * with an empty list.
     */
    public List<String> failed_paths = Internal.newMutableList();

    public Builder() {
    }

    /**
     * Rejects a list that is null or holds a null, then keeps the caller's list itself until build
     * copies it.
     */
    public Builder failed_paths(List<String> failed_paths) {
      Internal.checkElementsNotNull(failed_paths);
      this.failed_paths = failed_paths;
      return this;
    }

    @Override
    public CreateCustomizedStickersResponse build() {
      return new CreateCustomizedStickersResponse(failed_paths, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateCustomizedStickersResponse> implements MessageAdapterContract<CreateCustomizedStickersResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateCustomizedStickersResponse.class);
    }

    @Override
    public int encodedSize(CreateCustomizedStickersResponse value) {
      // Each path costs a tag byte, a length varint and its UTF-8 bytes: "/a/b" is 1 + 1 + 4 = 6
      // bytes, two such paths 12.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.failed_paths)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateCustomizedStickersResponse value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.failed_paths);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateCustomizedStickersResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 field appends one path, so the list keeps the order of the wire.
          case 1: builder.failed_paths.add(ProtoAdapter.STRING.decode(reader)); break;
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
