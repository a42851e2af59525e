/*
 * Immutable protobuf message on the Wire runtime holding one repeated string field of option guids
 * under tag 1. The builder starts with an empty mutable list, decode appends to it, and the
 * constructor stores the list through Internal.immutableCopyOf. newBuilder goes the other way,
 * handing a mutable list back for editing.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SelectFieldOptionGroups extends Message<SelectFieldOptionGroups, SelectFieldOptionGroups.SelectFieldOptionGroupsBuilder> {
  static {
    Covode.recordClassIndex(45914);
  }

  public static final ProtoAdapter<SelectFieldOptionGroups> ADAPTER = new SelectFieldOptionGroupsAdapter();

  private static final long serialVersionUID = 0L;

  public final List<String> select_field_option_guids;

  @Override
  public SelectFieldOptionGroupsBuilder newBuilder() {
    SelectFieldOptionGroupsBuilder builder = new SelectFieldOptionGroupsBuilder();
    // Gives the builder its own mutable list, so adding to it does not touch this message's list.
    builder.select_field_option_guids = Internal.copyOf("select_field_option_guids", select_field_option_guids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public SelectFieldOptionGroups(List<String> select_field_option_guids) {
    this(select_field_option_guids, ByteString.EMPTY);
  }

  /**
   * The list is stored via immutableCopyOf, so callers cannot change the message through the list
   * they passed in.
   */
  public SelectFieldOptionGroups(List<String> select_field_option_guids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.select_field_option_guids = Internal.immutableCopyOf("select_field_option_guids", select_field_option_guids);
  }

  private static final class SelectFieldOptionGroupsAdapter extends ProtoAdapter<SelectFieldOptionGroups> {
    static {
      Covode.recordClassIndex(45916);
    }

    SelectFieldOptionGroupsAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SelectFieldOptionGroups.class);
    }

    @Override
    public SelectFieldOptionGroups decode(ProtoReader reader) throws IOException {
      SelectFieldOptionGroupsBuilder builder = new SelectFieldOptionGroupsBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence appends one element, so order and duplicates from the input are
          // kept; two entries of the same guid give a list of size 2.
          case 1: builder.select_field_option_guids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildOption();
    }

    @Override
    public void encode(ProtoWriter writer, SelectFieldOptionGroups value) throws IOException {
      // The repeated adapter writes one tag-1 entry per element and nothing for an empty list;
      // guids "a" and "b" take 3 bytes each, 6 in all.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.select_field_option_guids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SelectFieldOptionGroups value) {
      // Must count the same entries as encode, plus the raw unknown bytes, for the nested length
      // prefix to be right.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.select_field_option_guids)
          + value.unknownFields().size();
    }
  }

  public static final class SelectFieldOptionGroupsBuilder extends Message.Builder<SelectFieldOptionGroups, SelectFieldOptionGroupsBuilder> {
    public List<String> select_field_option_guids;

    static {
      Covode.recordClassIndex(45915);
    }

    public SelectFieldOptionGroupsBuilder() {
      // Starting with an empty list rather than null lets decode call add without a check.
      select_field_option_guids = Internal.newMutableList();
    }

    /**
     * build delegates here; the list is copied again in the constructor.
     */
    public SelectFieldOptionGroups buildOption() {
      return new SelectFieldOptionGroups(select_field_option_guids, super.buildUnknownFields());
    }

    @Override
    public SelectFieldOptionGroups build() {
      return buildOption();
    }
  }
}
