/*
 * Wire message carrying two repeated lists of NavigationAppInfo and three optional scalars. The
 * Builder starts with empty mutable lists that decode appends to one element at a time. build
 * passes them to the constructor, which stores them through Internal.immutableCopyOf, and
 * newBuilder hands them back through Internal.copyOf for editing. The Adapter writes the lists
 * under tags 1 and 2, the scalars under tags 3 to 5 only when non-null, and then the unknown
 * fields. The counts are stored as given; nothing here checks them against the list sizes.
 */
package com.bytedance.lark.pb.basic.v1.navigation;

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
 * The user's navigation; the first primary_count apps sit in the bottom bar.
 */
public final class GetNavigationAppInfoResponse extends Message<GetNavigationAppInfoResponse, GetNavigationAppInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetNavigationAppInfoResponse> ADAPTER = new Adapter();

  public final List<NavigationAppInfo> main_navigation;

  public final List<NavigationAppInfo> quick_navigation;

  public final Integer primary_count;

  public final Integer total_count;

  public final Boolean is_lean_mode;

  /**
   * Short form that passes empty unknown fields to the full constructor.
   */
  public GetNavigationAppInfoResponse(List<NavigationAppInfo> main_navigation, List<NavigationAppInfo> quick_navigation, Integer primary_count, Integer total_count, Boolean is_lean_mode) {
    this(main_navigation, quick_navigation, primary_count, total_count, is_lean_mode, ByteString.EMPTY);
  }

  public GetNavigationAppInfoResponse(List<NavigationAppInfo> main_navigation, List<NavigationAppInfo> quick_navigation, Integer primary_count, Integer total_count, Boolean is_lean_mode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.main_navigation = Internal.immutableCopyOf("main_navigation", main_navigation);
    this.quick_navigation = Internal.immutableCopyOf("quick_navigation", quick_navigation);
    this.primary_count = primary_count;
    this.total_count = total_count;
    this.is_lean_mode = is_lean_mode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.main_navigation = Internal.copyOf("main_navigation", main_navigation);
    builder.quick_navigation = Internal.copyOf("quick_navigation", quick_navigation);
    builder.primary_count = primary_count;
    builder.total_count = total_count;
    builder.is_lean_mode = is_lean_mode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetNavigationAppInfoResponse, Builder> {
    public List<NavigationAppInfo> main_navigation;

    public List<NavigationAppInfo> quick_navigation;

    public Integer primary_count;

    public Integer total_count;

    public Boolean is_lean_mode;

    public Builder() {
      // Lists start empty rather than null because decode calls add on them directly.
      main_navigation = Internal.newMutableList();
      quick_navigation = Internal.newMutableList();
    }

    public Builder main_navigation(List<NavigationAppInfo> main_navigation) {
      // Every element is checked for null, but the caller's own list object is what gets stored.
      // Changes made to it before build are therefore picked up by build.
      Internal.checkElementsNotNull(main_navigation);
      this.main_navigation = main_navigation;
      return this;
    }

    public Builder quick_navigation(List<NavigationAppInfo> quick_navigation) {
      Internal.checkElementsNotNull(quick_navigation);
      this.quick_navigation = quick_navigation;
      return this;
    }

    public Builder primary_count(Integer primary_count) {
      this.primary_count = primary_count;
      return this;
    }

    public Builder total_count(Integer total_count) {
      this.total_count = total_count;
      return this;
    }

    public Builder is_lean_mode(Boolean is_lean_mode) {
      this.is_lean_mode = is_lean_mode;
      return this;
    }

    @Override
    public GetNavigationAppInfoResponse build() {
      return new GetNavigationAppInfoResponse(main_navigation, quick_navigation, primary_count, total_count, is_lean_mode, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetNavigationAppInfoResponse> implements MessageAdapterContract<GetNavigationAppInfoResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNavigationAppInfoResponse.class);
    }

    @Override
    public int encodedSize(GetNavigationAppInfoResponse value) {
      // Repeated fields have no null check, and an empty list adds 0 bytes. Each element costs a
      // key byte, its length varint and its body, so two apps of 10 bytes each add 24.
      return NavigationAppInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.main_navigation)
          + NavigationAppInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.quick_navigation)
          + (value.primary_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.primary_count) : 0)
          + (value.total_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.total_count) : 0)
          + (value.is_lean_mode != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_lean_mode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNavigationAppInfoResponse value) throws IOException {
      // Lists go first in tag order, before the scalars; encode must write exactly what
      // encodedSize counted.
      NavigationAppInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.main_navigation);
      NavigationAppInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.quick_navigation);
      // Scalars are written only when non-null; a primary_count of 5 costs 2 bytes, key 24 then 5.
      if (value.primary_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.primary_count);
      if (value.total_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.total_count);
      if (value.is_lean_mode != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_lean_mode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNavigationAppInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 entry appends one app, so list order follows the order on the wire. Entries
          // for tags 1 and 2 may interleave.
          case 1: builder.main_navigation.add(NavigationAppInfo.ADAPTER.decode(reader)); break;
          case 2: builder.quick_navigation.add(NavigationAppInfo.ADAPTER.decode(reader)); break;
          // Absent scalars stay null after decode since the Builder sets no defaults; a repeated
          // tag keeps its last value.
          case 3: builder.primary_count(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.total_count(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.is_lean_mode(ProtoAdapter.BOOL.decode(reader)); break;
          // Unknown tags are kept by wire type and written after the known fields on encode.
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
