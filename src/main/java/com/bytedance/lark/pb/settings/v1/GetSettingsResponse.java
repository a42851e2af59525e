/*
 * Holds a string-to-string map named field_groups and converts it to and from protobuf bytes as a
 * map field under tag 1, using a string-to-string map adapter held by the Adapter. The
 * constructor, newBuilder and build route the map through Internal helpers, and decode fills the
 * builder's starting map one entry at a time; other tags are kept and written back after the map.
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
 * The settings asked for (their groups of fields), as raw strings keyed by setting key.
 */
public final class GetSettingsResponse extends Message<GetSettingsResponse, GetSettingsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Must precede ADAPTER: static fields initialise top to bottom, so swapping the two lines would
   * leave ADAPTER null.
   */
  public static final Adapter RAW_TYPE_ADAPTER = new Adapter();

  public static final ProtoAdapter<GetSettingsResponse> ADAPTER = RAW_TYPE_ADAPTER;

  public final Map<String, String> field_groups;

  public GetSettingsResponse(Map<String, String> field_groups) {
    this(field_groups, ByteString.EMPTY);
  }

  public GetSettingsResponse(Map<String, String> field_groups, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.field_groups = Internal.immutableCopyOf("field_groups", field_groups);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.field_groups = Internal.copyOf("field_groups", field_groups);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetSettingsResponse, Builder> {
    public Map<String, String> field_groups = Internal.newMutableMap();

    public Builder() {
    }

    /**
     * Stores the caller's map object itself, so changes made to it before build() are seen by
     * build().
     */
    public Builder fieldGroups(Map<String, String> field_groups) {
      Internal.checkElementsNotNull(field_groups);
      this.field_groups = field_groups;
      return this;
    }

    @Override
    public GetSettingsResponse build() {
      return new GetSettingsResponse(field_groups, super.buildUnknownFields());
    }
  }

  public static final class Adapter extends ProtoAdapter<GetSettingsResponse> implements MessageAdapterContract<GetSettingsResponse> {
    private final ProtoAdapter<Map<String, String>> field_groupsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSettingsResponse.class);
    }

    @Override
    public int encodedSize(GetSettingsResponse value) {
      // Example: the entry "g" to "ab" has a key field of 1+1+1 = 3 bytes and a value field of
      // 1+1+2 = 4, so its record is 1+1+7 = 9 bytes; adding "h" to "c" brings the total to 17.
      return field_groupsAdapter.encodedSizeWithTag(1, value.field_groups)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSettingsResponse value) throws IOException {
      field_groupsAdapter.encodeWithTag(writer, 1, value.field_groups);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSettingsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each record decodes to a one-entry map merged in with putAll, so a repeated key keeps
          // its last value, and input without tag 1 leaves the map empty.
          case 1: builder.field_groups.putAll(field_groupsAdapter.decode(reader)); break;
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
