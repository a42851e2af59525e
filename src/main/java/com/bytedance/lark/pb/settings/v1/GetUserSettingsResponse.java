/*
 * Response message with one field, a map from string key to string value at tag 1.
 * RAW_TYPE_ADAPTER and ADAPTER refer to the same Adapter instance, one typed as the concrete class
 * and one as ProtoAdapter. The constructor stores an immutable copy of the map. The Builder's
 * mutable map is filled by decode and passed on by build(). Size and encode both go through one
 * map adapter, which writes each entry as its own tag-1 record.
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
import java.util.Map;

import okio.ByteString;

/**
 * The settings asked for, as raw strings keyed by setting key.
 */
public final class GetUserSettingsResponse extends Message<GetUserSettingsResponse, GetUserSettingsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Declared before ADAPTER on purpose. Static fields are initialised in text order, so swapping
   * the two would leave ADAPTER null when it is assigned.
   */
  public static final Adapter RAW_TYPE_ADAPTER = new Adapter();

  public static final ProtoAdapter<GetUserSettingsResponse> ADAPTER = RAW_TYPE_ADAPTER;

  public final Map<String, String> settings;

  public GetUserSettingsResponse(Map<String, String> settings) {
    // Convenience constructor for a message with no unknown fields.
    this(settings, ByteString.EMPTY);
  }

  public GetUserSettingsResponse(Map<String, String> settings, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own immutable copy, so later edits to the builder's map do not reach
    // it.
    this.settings = Internal.immutableCopyOf("settings", settings);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.settings = Internal.copyOf("settings", settings);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUserSettingsResponse, Builder> {
    public Map<String, String> settings = Internal.newMutableMap();

    public Builder() {
    }

    public Builder settings(Map<String, String> settings) {
      // Rejects null keys and values, then keeps the caller's map by reference until build()
      // copies it.
      Internal.checkElementsNotNull(settings);
      this.settings = settings;
      return this;
    }

    @Override
    public GetUserSettingsResponse build() {
      return new GetUserSettingsResponse(settings, super.buildUnknownFields());
    }
  }

  public static final class Adapter extends ProtoAdapter<GetUserSettingsResponse> implements MessageAdapterContract<GetUserSettingsResponse> {
    /**
     * A single map adapter is reused for every call. It treats each entry as a nested key/value
     * record under tag 1.
     */
    private final ProtoAdapter<Map<String, String>> settingsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserSettingsResponse.class);
    }

    @Override
    public int encodedSize(GetUserSettingsResponse value) {
      return settingsAdapter.encodedSizeWithTag(1, value.settings)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserSettingsResponse value) throws IOException {
      settingsAdapter.encodeWithTag(writer, 1, value.settings);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserSettingsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record holds one entry, which is decoded as a one-entry map and merged in.
          // A key seen twice keeps the later value: records ("k","1") then ("k","2") leave k
          // mapped to "2".
          case 1: builder.settings.putAll(settingsAdapter.decode(reader)); break;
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
