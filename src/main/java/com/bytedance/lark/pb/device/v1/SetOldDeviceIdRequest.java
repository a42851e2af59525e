/*
 * Wire protobuf message carrying one string-to-string map, old_device_ids under tag 1, plus
 * unknown fields. The builder starts with an empty mutable map. build() turns it into an immutable
 * copy owned by the message, and newBuilder() hands back a fresh mutable copy. On the wire each
 * map entry is its own tag-1 record. Decoding merges those records one by one into the builder's
 * map, and any other tag is stored as an unknown field.
 */
package com.bytedance.lark.pb.device.v1;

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
 * Hands the SDK the device ids the device had before, by unit.
 */
public final class SetOldDeviceIdRequest extends Message<SetOldDeviceIdRequest, SetOldDeviceIdRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SetOldDeviceIdRequest> ADAPTER = new ProtoAdapter_SetOldDeviceIdRequest();

  public static final ProtoAdapter<SetOldDeviceIdRequest> RAW_TYPE_ADAPTER = ADAPTER;

  public final Map<String, String> old_device_ids;

  public SetOldDeviceIdRequest(Map<String, String> old_device_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps an immutable copy, so later edits to the builder's map do not reach it.
    this.old_device_ids = Internal.immutableCopyOf("old_device_ids", old_device_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the builder be edited without touching this message's map.
    builder.old_device_ids = Internal.copyOf("old_device_ids", old_device_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetOldDeviceIdRequest)) return false;
    SetOldDeviceIdRequest o = (SetOldDeviceIdRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(old_device_ids, o.old_device_ids);
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    // Map hashing covers all entries, so two maps with the same pairs hash alike whatever their
    // insertion order.
    h = h * 37 + (old_device_ids != null ? old_device_ids.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<SetOldDeviceIdRequest, Builder> {
    /**
     * The map starts empty so decode can merge into it without a setter call first.
     */
    public Map<String, String> old_device_ids = Internal.newMutableMap();

    public Builder() {
    }

    public Builder old_device_ids(Map<String, String> old_device_ids) {
      // A map holding null entries is rejected. An accepted map is kept by reference until build()
      // copies it.
      Internal.checkElementsNotNull(old_device_ids);
      this.old_device_ids = old_device_ids;
      return this;
    }

    public Builder oldDeviceIds(Map<String, String> value) {
      return old_device_ids(value);
    }

    @Override
    public SetOldDeviceIdRequest build() {
      return new SetOldDeviceIdRequest(old_device_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetOldDeviceIdRequest extends ProtoAdapter<SetOldDeviceIdRequest> {
    /**
     * The map adapter is built once per adapter instance. It reads and writes entries whose key
     * and value are both strings.
     */
    private final ProtoAdapter<Map<String, String>> old_device_idsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_SetOldDeviceIdRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetOldDeviceIdRequest.class);
    }

    @Override
    public int encodedSize(SetOldDeviceIdRequest value) {
      // Each entry adds one tagged record to the size, and an empty map adds nothing.
      return (old_device_idsAdapter.encodedSizeWithTag(1, value.old_device_ids))
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetOldDeviceIdRequest value) throws IOException {
      // Entries are written as repeated tag-1 records before the unknown bytes.
      old_device_idsAdapter.encodeWithTag(writer, 1, value.old_device_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetOldDeviceIdRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map that putAll merges in. For records
          // ("a","x") then ("a","y"), the map ends with a mapped to y.
          case 1: builder.old_device_ids.putAll(old_device_idsAdapter.decode(reader)); break;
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
    public SetOldDeviceIdRequest redact(SetOldDeviceIdRequest value) {
      // Returned as is; no entry is removed.
      return value;
    }
  }
}
