/*
 * Immutable protobuf message on the Wire runtime for one select option: guid, task field key,
 * name, integer color index, string rank and hidden flag. Changes go through newBuilder, which
 * carries every field and the unknown-field bytes into a mutable builder whose build makes a new
 * message. The nested adapter reads tags 1 to 6 into that builder and writes each non-null field
 * back under the same tag, and encodedSize must mirror encode exactly.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SelectFieldOption extends Message<SelectFieldOption, SelectFieldOption.SelectFieldOptionBuilder> {
  static {
    Covode.recordClassIndex(45911);
  }

  public static final ProtoAdapter<SelectFieldOption> ADAPTER = new SelectFieldOptionAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * This is the same value decode seeds into color_index, but a constructor caller who passes null
   * keeps null; it is not substituted.
   */
  public static final Integer DEFAULT_COLOR_INDEX = 0;

  public static final Boolean DEFAULT_IS_HIDDEN = false;

  public final String guid;

  public final String task_field_key;

  public final String name;

  public final Integer color_index;

  public final String rank;

  public final Boolean is_hidden;

  @Override
  public SelectFieldOptionBuilder newBuilder() {
    SelectFieldOptionBuilder builder = new SelectFieldOptionBuilder();
    builder.guid = guid;
    builder.task_field_key = task_field_key;
    builder.name = name;
    builder.color_index = color_index;
    builder.rank = rank;
    builder.is_hidden = is_hidden;
    // Unknown fields are carried along, so tags this class does not recognize survive a builder
    // round trip and are written again on encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash in hex, never field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public SelectFieldOption(String guid, String task_field_key, String name, Integer color_index,
      String rank, Boolean is_hidden) {
    this(guid, task_field_key, name, color_index, rank, is_hidden, ByteString.EMPTY);
  }

  public SelectFieldOption(String guid, String task_field_key, String name, Integer color_index,
      String rank, Boolean is_hidden, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guid = guid;
    this.task_field_key = task_field_key;
    this.name = name;
    this.color_index = color_index;
    this.rank = rank;
    this.is_hidden = is_hidden;
  }

  private static final class SelectFieldOptionAdapter extends ProtoAdapter<SelectFieldOption> {
    static {
      Covode.recordClassIndex(45913);
    }

    SelectFieldOptionAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SelectFieldOption.class);
    }

    @Override
    public SelectFieldOption decode(ProtoReader reader) throws IOException {
      SelectFieldOptionBuilder builder = new SelectFieldOptionBuilder();
      // Seeding makes a decoded message free of null fields even when a tag is absent; because
      // these seeds are non-null, re-encoding writes them, e.g. a missing name returns as an empty
      // string under tag 3.
      builder.guid = "";
      builder.task_field_key = "";
      builder.name = "";
      builder.color_index = 0;
      builder.rank = "";
      builder.is_hidden = false;
      // The token must be handed to endMessage after the loop; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the earlier value, so the last occurrence wins.
          case 1: builder.guid = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.task_field_key = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.name = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.color_index = ProtoAdapter.INT32.decode(reader); break;
          case 5: builder.rank = ProtoAdapter.STRING.decode(reader); break;
          case 6: builder.is_hidden = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Tags outside 1 to 6 are read with the raw adapter for their wire type and kept as
            // unknown fields instead of being dropped.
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
    public void encode(ProtoWriter writer, SelectFieldOption value) throws IOException {
      // Null fields cost nothing; is_hidden false still costs 2 bytes, one for the key and one for
      // the varint.
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guid);
      if (value.task_field_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_field_key);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      // INT32 is a plain varint, so color_index 3 takes 2 bytes with its key while -1 takes 11.
      if (value.color_index != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.color_index);
      if (value.rank != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.rank);
      if (value.is_hidden != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_hidden);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SelectFieldOption value) {
      // Wire uses this as the length prefix when the message is nested, so it must count the same
      // fields and trailing unknown bytes that encode writes.
      return (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.guid) : 0)
          + (value.task_field_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_field_key) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
          + (value.color_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.color_index) : 0)
          + (value.rank != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.rank) : 0)
          + (value.is_hidden != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_hidden) : 0)
          + value.unknownFields().size();
    }
  }

  public static final class SelectFieldOptionBuilder extends Message.Builder<SelectFieldOption, SelectFieldOptionBuilder> {
    public String guid;

    public String task_field_key;

    public String name;

    public Integer color_index;

    public String rank;

    public Boolean is_hidden;

    static {
      Covode.recordClassIndex(45912);
    }

    public SelectFieldOptionBuilder() {
    }

    /**
     * Pairs the six fields with the unknown fields gathered so far; build delegates here.
     */
    public SelectFieldOption buildOption() {
      return new SelectFieldOption(guid, task_field_key, name, color_index, rank, is_hidden, super.buildUnknownFields());
    }

    @Override
    public SelectFieldOption build() {
      return buildOption();
    }
  }
}
