/*
 * Models one search filter with ten optional fields at tags 1 to 10: three strings, six integers
 * and a nested TimeRange with two optional Long bounds. Every field may be null, meaning absent:
 * encode writes only the non-null ones in tag order, and decode fills only the fields whose tags
 * arrive. Encode writes every non-null field, so if several are set, all of them go on the wire.
 * The outer Adapter uses TimeRange.ADAPTER for tag 5, so the nested message's size and bytes
 * become part of this message's. Unknown tags are kept at both levels and written after the known
 * fields.
 */
package com.ss.android.lark.pb.usearch;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * One filter of a search action; the field that is set names its kind.
 */
public final class SearchActionFilter extends Message<SearchActionFilter, SearchActionFilter.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchActionFilter> ADAPTER = new Adapter();

  /**
   * The three String fields map to tags 1 to 3; null means absent, while an empty string is still
   * written with its tag and a zero length.
   */
  public final String mmessage_in_chat;

  public final String mmessage_with_user;

  public final String mmessage_from_user;

  /**
   * This and the other Integer fields are written as INT32 varints; a negative value takes ten
   * bytes on the wire.
   */
  public final Integer mmessage_type;

  /**
   * Written at tag 5 as a length-delimited nested message; null means absent.
   */
  public final TimeRange mmessage_time_range;

  public final Integer mmessage_match_scope;

  public final Integer mchat_type_filter;

  public final Integer mmessage_attachment;

  public final Integer mgroup_chat_search_type;

  public final Integer mgroup_chat_sort_type;

  /**
   * Shorthand for a filter with no unknown fields.
   */
  public SearchActionFilter(String mmessage_in_chat, String mmessage_with_user, String mmessage_from_user, Integer mmessage_type, TimeRange mmessage_time_range, Integer mmessage_match_scope, Integer mchat_type_filter, Integer mmessage_attachment, Integer mgroup_chat_search_type, Integer mgroup_chat_sort_type) {
    this(mmessage_in_chat, mmessage_with_user, mmessage_from_user, mmessage_type, mmessage_time_range, mmessage_match_scope, mchat_type_filter, mmessage_attachment, mgroup_chat_search_type, mgroup_chat_sort_type, ByteString.EMPTY);
  }

  public SearchActionFilter(String mmessage_in_chat, String mmessage_with_user, String mmessage_from_user, Integer mmessage_type, TimeRange mmessage_time_range, Integer mmessage_match_scope, Integer mchat_type_filter, Integer mmessage_attachment, Integer mgroup_chat_search_type, Integer mgroup_chat_sort_type, ByteString unknownFields) {
    // Fields are assigned as given with no copying, and every value type here is immutable,
    // including TimeRange, whose fields are final.
    super(ADAPTER, unknownFields);
    this.mmessage_in_chat = mmessage_in_chat;
    this.mmessage_with_user = mmessage_with_user;
    this.mmessage_from_user = mmessage_from_user;
    this.mmessage_type = mmessage_type;
    this.mmessage_time_range = mmessage_time_range;
    this.mmessage_match_scope = mmessage_match_scope;
    this.mchat_type_filter = mchat_type_filter;
    this.mmessage_attachment = mmessage_attachment;
    this.mgroup_chat_search_type = mgroup_chat_search_type;
    this.mgroup_chat_sort_type = mgroup_chat_sort_type;
  }

  @Override
  public Builder newBuilder() {
    // Every field reference is copied as is; sharing the TimeRange is harmless because it cannot
    // change.
    Builder builder = new Builder();
    builder.mmessage_in_chat = mmessage_in_chat;
    builder.mmessage_with_user = mmessage_with_user;
    builder.mmessage_from_user = mmessage_from_user;
    builder.mmessage_type = mmessage_type;
    builder.mmessage_time_range = mmessage_time_range;
    builder.mmessage_match_scope = mmessage_match_scope;
    builder.mchat_type_filter = mchat_type_filter;
    builder.mmessage_attachment = mmessage_attachment;
    builder.mgroup_chat_search_type = mgroup_chat_search_type;
    builder.mgroup_chat_sort_type = mgroup_chat_sort_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Setters only assign and return the builder for chaining, and build reads all ten fields at
   * once.
   */
  public static final class Builder extends Message.Builder<SearchActionFilter, Builder> {
    public String mmessage_in_chat;

    public String mmessage_with_user;

    public String mmessage_from_user;

    public Integer mmessage_type;

    public TimeRange mmessage_time_range;

    public Integer mmessage_match_scope;

    public Integer mchat_type_filter;

    public Integer mmessage_attachment;

    public Integer mgroup_chat_search_type;

    public Integer mgroup_chat_sort_type;

    /**
     * Every field starts null, so build with no setters gives an empty filter that encodes to zero
     * bytes.
     */
    public Builder() {
    }

    public Builder mmessage_in_chat(String mmessage_in_chat) {
      this.mmessage_in_chat = mmessage_in_chat;
      return this;
    }

    public Builder mmessage_with_user(String mmessage_with_user) {
      this.mmessage_with_user = mmessage_with_user;
      return this;
    }

    public Builder mmessage_from_user(String mmessage_from_user) {
      this.mmessage_from_user = mmessage_from_user;
      return this;
    }

    public Builder mmessage_type(Integer mmessage_type) {
      this.mmessage_type = mmessage_type;
      return this;
    }

    public Builder mmessage_time_range(TimeRange mmessage_time_range) {
      this.mmessage_time_range = mmessage_time_range;
      return this;
    }

    public Builder mmessage_match_scope(Integer mmessage_match_scope) {
      this.mmessage_match_scope = mmessage_match_scope;
      return this;
    }

    public Builder mchat_type_filter(Integer mchat_type_filter) {
      this.mchat_type_filter = mchat_type_filter;
      return this;
    }

    public Builder mmessage_attachment(Integer mmessage_attachment) {
      this.mmessage_attachment = mmessage_attachment;
      return this;
    }

    public Builder mgroup_chat_search_type(Integer mgroup_chat_search_type) {
      this.mgroup_chat_search_type = mgroup_chat_search_type;
      return this;
    }

    public Builder mgroup_chat_sort_type(Integer mgroup_chat_sort_type) {
      this.mgroup_chat_sort_type = mgroup_chat_sort_type;
      return this;
    }

    @Override
    public SearchActionFilter build() {
      // The argument order must match the constructor; adding a field means changing both
      // constructors, newBuilder, this call and all three Adapter methods together.
      return new SearchActionFilter(mmessage_in_chat, mmessage_with_user, mmessage_from_user, mmessage_type, mmessage_time_range, mmessage_match_scope, mchat_type_filter, mmessage_attachment, mgroup_chat_search_type, mgroup_chat_sort_type, super.buildUnknownFields());
    }
  }

  /**
   * A time range in seconds.
   */
  public static final class TimeRange extends Message<TimeRange, TimeRange.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<TimeRange> ADAPTER = new Adapter();

    /**
     * Both bounds are optional Long values stored as given; neither the constructor nor the
     * builder compares them.
     */
    public final Long mstart_time;

    public final Long mend_time;

    public TimeRange(Long mstart_time, Long mend_time) {
      this(mstart_time, mend_time, ByteString.EMPTY);
    }

    /**
     * Stores the two bounds and the unknown bytes with no checks.
     */
    public TimeRange(Long mstart_time, Long mend_time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mstart_time = mstart_time;
      this.mend_time = mend_time;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mstart_time = mstart_time;
      builder.mend_time = mend_time;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<TimeRange, Builder> {
      public Long mstart_time;

      public Long mend_time;

      public Builder() {
      }

      public Builder mstart_time(Long mstart_time) {
        this.mstart_time = mstart_time;
        return this;
      }

      public Builder mend_time(Long mend_time) {
        this.mend_time = mend_time;
        return this;
      }

      @Override
      public TimeRange build() {
        return new TimeRange(mstart_time, mend_time, super.buildUnknownFields());
      }
    }

    /**
     * Encodes start at tag 1 and end at tag 2 as INT64 varints, skipping null bounds.
     */
    private static final class Adapter extends ProtoAdapter<TimeRange> implements MessageAdapterContract<TimeRange> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, TimeRange.class);
      }

      @Override
      public int encodedSize(TimeRange value) {
        // Worked size: mstart_time = 1 and mend_time = null gives one tag byte plus one value
        // byte, 2 bytes; a negative bound takes 10 value bytes instead of 1.
        return (value.mstart_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.mstart_time) : 0)
            + (value.mend_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.mend_time) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TimeRange value) throws IOException {
        // Start is written before end, then unknown bytes; encodedSize must follow the same parts.
        if (value.mstart_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.mstart_time);
        if (value.mend_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.mend_time);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public TimeRange decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // A repeated tag 1 or tag 2 overwrites the earlier value; the last one read wins.
            case 1: builder.mstart_time(ProtoAdapter.INT64.decode(reader)); break;
            case 2: builder.mend_time(ProtoAdapter.INT64.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Closes the nested record so the outer reader continues after it.
        reader.endMessage(token);
        return builder.build();
      }
    }
  }

  /**
   * Encodes the ten fields in tag order, skipping nulls, then appends unknown bytes; decode routes
   * tags 1 to 10 to the matching setters.
   */
  private static final class Adapter extends ProtoAdapter<SearchActionFilter> implements MessageAdapterContract<SearchActionFilter> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchActionFilter.class);
    }

    @Override
    public int encodedSize(SearchActionFilter value) {
      // Worked size: only mmessage_in_chat = "abc" and mmessage_type = 2 set gives 1 tag + 1
      // length + 3 text bytes = 5, plus 1 tag + 1 value = 2, so 7 bytes before unknown fields.
      return (value.mmessage_in_chat != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mmessage_in_chat) : 0)
          + (value.mmessage_with_user != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mmessage_with_user) : 0)
          + (value.mmessage_from_user != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mmessage_from_user) : 0)
          + (value.mmessage_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.mmessage_type) : 0)
          + (value.mmessage_time_range != null ? TimeRange.ADAPTER.encodedSizeWithTag(5, value.mmessage_time_range) : 0)
          + (value.mmessage_match_scope != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.mmessage_match_scope) : 0)
          + (value.mchat_type_filter != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.mchat_type_filter) : 0)
          + (value.mmessage_attachment != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.mmessage_attachment) : 0)
          + (value.mgroup_chat_search_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.mgroup_chat_search_type) : 0)
          + (value.mgroup_chat_sort_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.mgroup_chat_sort_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchActionFilter value) throws IOException {
      if (value.mmessage_in_chat != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mmessage_in_chat);
      if (value.mmessage_with_user != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mmessage_with_user);
      if (value.mmessage_from_user != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mmessage_from_user);
      if (value.mmessage_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mmessage_type);
      // TimeRange.ADAPTER writes the tag, a length prefix taken from its own encodedSize, and then
      // the nested body.
      if (value.mmessage_time_range != null) TimeRange.ADAPTER.encodeWithTag(writer, 5, value.mmessage_time_range);
      if (value.mmessage_match_scope != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.mmessage_match_scope);
      if (value.mchat_type_filter != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.mchat_type_filter);
      if (value.mmessage_attachment != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.mmessage_attachment);
      if (value.mgroup_chat_search_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.mgroup_chat_search_type);
      if (value.mgroup_chat_sort_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.mgroup_chat_sort_type);
      // Unknown bytes go last, after tag 10.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchActionFilter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Strings are read as UTF-8 text of the length given in the record.
          case 1: builder.mmessage_in_chat(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.mmessage_with_user(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mmessage_from_user(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.mmessage_type(ProtoAdapter.INT32.decode(reader)); break;
          // A second tag-5 record replaces the first TimeRange through the setter; the two are not
          // combined.
          case 5: builder.mmessage_time_range(TimeRange.ADAPTER.decode(reader)); break;
          case 6: builder.mmessage_match_scope(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.mchat_type_filter(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.mmessage_attachment(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.mgroup_chat_search_type(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.mgroup_chat_sort_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The raw adapter for the peeked encoding reads one whole field, so decoding moves on
            // to the next tag.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Any field whose tag never arrived stays null in the built filter.
      return builder.build();
    }
  }
}
