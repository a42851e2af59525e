/*
 * Holds a list of setting keys and converts it to and from protobuf bytes as a repeated string
 * under tag 1, keeping unrecognised tags and writing them back after the list. The builder has two
 * setter names, keys and fields, that assign the same list, and decode appends each key it reads,
 * so input order and duplicates carry through to the built message.
 */
package com.bytedance.lark.pb.settings.v1;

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
 * Asks for the settings of the given keys (Command.GET_SETTINGS).
 */
public final class GetSettingsRequest extends Message<GetSettingsRequest, GetSettingsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetSettingsRequest> ADAPTER = new Adapter();

  public final List<String> keys;

  public GetSettingsRequest(List<String> keys) {
    this(keys, ByteString.EMPTY);
  }

  public GetSettingsRequest(List<String> keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.keys = Internal.immutableCopyOf("keys", keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.keys = Internal.copyOf("keys", keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetSettingsRequest, Builder> {
    public List<String> keys = Internal.newMutableList();

    public Builder() {
    }

    /**
     * Stores the caller's list object itself, so changes made to it before build() are seen by
     * build(); fields(List) does the same.
     */
    public Builder keys(List<String> keys) {
      Internal.checkElementsNotNull(keys);
      this.keys = keys;
      return this;
    }

    public Builder fields(List<String> keys) {
      Internal.checkElementsNotNull(keys);
      this.keys = keys;
      return this;
    }

    @Override
    public GetSettingsRequest build() {
      return new GetSettingsRequest(keys, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetSettingsRequest> implements MessageAdapterContract<GetSettingsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSettingsRequest.class);
    }

    @Override
    public int encodedSize(GetSettingsRequest value) {
      // Not packed: each key is its own record. Example: ["x", "yz"] costs (1+1+1)+(1+1+2) = 7
      // bytes, and an empty list with no unknown fields encodes to zero bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSettingsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSettingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Appends to the builder's starting list, one element per tag-1 record.
          case 1: builder.keys.add(ProtoAdapter.STRING.decode(reader)); break;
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
