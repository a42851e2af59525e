/*
 * Defines a message holding a list of ThemeListItem entries at protobuf tag 1, where each entry is
 * itself a message with one int64 theme_id. The outer adapter reads each tag-1 occurrence with
 * ThemeListItem.ADAPTER and appends it to the builder's list, so list order is the order of the
 * bytes, and it writes the list back in that same order. ThemeListItem has its own Builder and
 * adapter and defaults theme_id to 0 when decoding, so the outer type relies on the inner one in
 * both directions.
 */
package com.bytedance.lark.pb.im.v2;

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
 * The chat themes one can pick, in order, by theme id.
 */
public final class GetChatThemeListResponse extends Message<GetChatThemeListResponse, GetChatThemeListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetChatThemeListResponse> ADAPTER = new Adapter();

  public final List<ThemeListItem> theme_items;

  public GetChatThemeListResponse(List<ThemeListItem> theme_items) {
    this(theme_items, ByteString.EMPTY);
  }

  public GetChatThemeListResponse(List<ThemeListItem> theme_items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Lists from callers and from the builder both pass through Internal.immutableCopyOf, labelled
    // theme_items, before being stored in this final field.
    this.theme_items = Internal.immutableCopyOf("theme_items", theme_items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.theme_items = Internal.copyOf("theme_items", theme_items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetChatThemeListResponse, Builder> {
    /**
     * Starts as an empty mutable list so decode can append to it directly, and input with no tag 1
     * yields an empty list.
     */
    public List<ThemeListItem> theme_items = Internal.newMutableList();

    public Builder() {
    }

    public Builder theme_items(List<ThemeListItem> theme_items) {
      // Every element is checked for null before the list is taken. The list object itself is
      // stored as given, so later changes by the caller show up in what build() receives.
      Internal.checkElementsNotNull(theme_items);
      this.theme_items = theme_items;
      return this;
    }

    @Override
    public GetChatThemeListResponse build() {
      return new GetChatThemeListResponse(theme_items, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetChatThemeListResponse> implements MessageAdapterContract<GetChatThemeListResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetChatThemeListResponse.class);
    }

    @Override
    public int encodedSize(GetChatThemeListResponse value) {
      // Each element is written as its own tag-1 record, not packed. With two items of theme_id 5,
      // each inner message is 2 bytes, so each record is 1 + 1 + 2 = 4 and the total is 8.
      return ThemeListItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.theme_items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetChatThemeListResponse value) throws IOException {
      ThemeListItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.theme_items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetChatThemeListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record adds one element, keeping duplicates and input order; records with
          // other tags between them do not break the list.
          case 1: builder.theme_items.add(ThemeListItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Tags other than 1 are kept as unknown fields and written after the list by encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * A theme of the list, by its id.
   */
  public static final class ThemeListItem extends Message<ThemeListItem, ThemeListItem.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ThemeListItem> ADAPTER = new Adapter();

    /**
     * Boxed, so a hand-built item can leave it null, in which case encode omits tag 1; decode
     * always fills it.
     */
    public final Long theme_id;

    public ThemeListItem(Long theme_id) {
      this(theme_id, ByteString.EMPTY);
    }

    public ThemeListItem(Long theme_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.theme_id = theme_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.theme_id = theme_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<ThemeListItem, Builder> {
      public Long theme_id;

      public Builder() {
      }

      public Builder theme_id(Long theme_id) {
        this.theme_id = theme_id;
        return this;
      }

      @Override
      public ThemeListItem build() {
        return new ThemeListItem(theme_id, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<ThemeListItem> implements MessageAdapterContract<ThemeListItem> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, ThemeListItem.class);
      }

      @Override
      public int encodedSize(ThemeListItem value) {
        // INT64 uses a plain varint: theme_id 5 costs 1 key byte + 1 = 2 bytes, while any negative
        // id sign-extends to 10 varint bytes, making 11.
        return (value.theme_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.theme_id) : 0)
          + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ThemeListItem value) throws IOException {
        if (value.theme_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.theme_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ThemeListItem decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.theme_id = 0L;
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // A later tag 1 replaces the earlier value; without one, the 0 set above remains.
            case 1: builder.theme_id = ProtoAdapter.INT64.decode(reader); break;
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
}
