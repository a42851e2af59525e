/*
 * Models a paged result: a list of Item entries, a map from long keys to names, and an optional
 * has_more flag, where each Item pairs a TeamMember with a list of long ids. Both message classes
 * are immutable and store their collections as unmodifiable copies, while their builders hold
 * mutable collections that the decoders append to directly. The outer Adapter writes items under
 * tag 1, map entries under tag 2 and the flag under tag 3. The Item adapter nests a TeamMember
 * under tag 1 and writes its ids under tag 2, delegating the member's bytes to TeamMember.ADAPTER.
 */
package com.bytedance.lark.pb.team.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * One page of matching members; a user may belong through groups.
 */
public final class SearchTeamMembersResponse extends Message<SearchTeamMembersResponse, SearchTeamMembersResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchTeamMembersResponse> ADAPTER = new Adapter();

  public final List<Item> items;

  public final Map<Long, String> group_names;

  public final Boolean has_more;

  public SearchTeamMembersResponse(List<Item> items, Map<Long, String> group_names, Boolean has_more) {
    this(items, group_names, has_more, ByteString.EMPTY);
  }

  public SearchTeamMembersResponse(List<Item> items, Map<Long, String> group_names, Boolean has_more, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as unmodifiable copies, so later changes to the builder's or caller's collections do
    // not show in this message.
    this.items = Internal.immutableCopyOf("items", items);
    this.group_names = Internal.immutableCopyOf("group_names", group_names);
    this.has_more = has_more;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copies so that editing them leaves this message's
    // unmodifiable collections untouched.
    builder.items = Internal.copyOf("items", items);
    builder.group_names = Internal.copyOf("group_names", group_names);
    builder.has_more = has_more;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SearchTeamMembersResponse, Builder> {
    public List<Item> items;

    public Map<Long, String> group_names;

    public Boolean has_more;

    /**
     * The collections start empty rather than null because decode adds to them directly without
     * going through the setters.
     */
    public Builder() {
      items = Internal.newMutableList();
      group_names = Internal.newMutableMap();
    }

    public Builder items(List<Item> items) {
      // Rejects a list with a null element but keeps the caller's list itself, so changes the
      // caller makes to it before build() still take effect.
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    public Builder group_names(Map<Long, String> group_names) {
      // Keys and values are checked for null the same way, and the map passed in is kept as is
      // rather than copied.
      Internal.checkElementsNotNull(group_names);
      this.group_names = group_names;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    @Override
    public SearchTeamMembersResponse build() {
      return new SearchTeamMembersResponse(items, group_names, has_more, super.buildUnknownFields());
    }
  }

  public static final class Item extends Message<Item, Item.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Item> ADAPTER = new Adapter();

    public final TeamMember member;

    /**
     * Empty when the item has no ids; a repeated field with no elements contributes zero bytes
     * when encoded.
     */
    public final List<Long> group_ids;

    public Item(TeamMember member, List<Long> group_ids) {
      this(member, group_ids, ByteString.EMPTY);
    }

    public Item(TeamMember member, List<Long> group_ids, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.member = member;
      this.group_ids = Internal.immutableCopyOf("group_ids", group_ids);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.member = member;
      builder.group_ids = Internal.copyOf("group_ids", group_ids);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<Item, Builder> {
      public TeamMember member;

      public List<Long> group_ids;

      public Builder() {
        group_ids = Internal.newMutableList();
      }

      public Builder member(TeamMember member) {
        this.member = member;
        return this;
      }

      public Builder group_ids(List<Long> group_ids) {
        Internal.checkElementsNotNull(group_ids);
        this.group_ids = group_ids;
        return this;
      }

      @Override
      public Item build() {
        return new Item(member, group_ids, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<Item> implements MessageAdapterContract<Item> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Item.class);
      }

      @Override
      public int encodedSize(Item value) {
        // The repeated ids need no null check: the repeated adapter writes one tag and one varint
        // per id and sizes an empty list as zero. For ids 3 and 300 that is 1+1 and 1+2 bytes, 5
        // in total.
        return (value.member != null ? TeamMember.ADAPTER.encodedSizeWithTag(1, value.member) : 0)
            + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.group_ids)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Item value) throws IOException {
        if (value.member != null) TeamMember.ADAPTER.encodeWithTag(writer, 1, value.member);
        ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.group_ids);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Item decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.member(TeamMember.ADAPTER.decode(reader)); break;
            // Each tag-2 value is appended, so ids keep their wire order and duplicates are kept.
            case 2: builder.group_ids.add(ProtoAdapter.INT64.decode(reader)); break;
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

  private static final class Adapter extends ProtoAdapter<SearchTeamMembersResponse> implements MessageAdapterContract<SearchTeamMembersResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchTeamMembersResponse.class);
    }

    @Override
    public int encodedSize(SearchTeamMembersResponse value) {
      // The map is written as one length-delimited tag-2 entry per key, each holding the key and
      // its name, so an empty map or empty items list adds nothing; only has_more needs a null
      // check.
      return Item.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
          + ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, ProtoAdapter.STRING).encodedSizeWithTag(2, value.group_names)
          + (value.has_more != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_more) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchTeamMembersResponse value) throws IOException {
      Item.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
      ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, ProtoAdapter.STRING).encodeWithTag(writer, 2, value.group_names);
      if (value.has_more != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchTeamMembersResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 occurrence decodes one whole Item and appends it, keeping the order the
          // items arrived in.
          case 1: builder.items.add(Item.ADAPTER.decode(reader)); break;
          // Each tag-2 occurrence carries one map entry, decoded as a one-entry map and merged in;
          // if a key appears twice, the later name wins.
          case 2: builder.group_names.putAll(ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, ProtoAdapter.STRING).decode(reader)); break;
          case 3: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          // Unrecognized tags are kept as unknown fields and written back after tag 3 when the
          // response is encoded again.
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
