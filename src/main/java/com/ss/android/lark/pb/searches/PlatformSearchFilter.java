/*
 * Groups the search-filter wire types under one protobuf message that has no fields of its own:
 * two numeric enums, FilterType and OptionMode, and two nested messages, EnumValue and
 * CustomFilterInfo. CustomFilterInfo lists EnumValue choices as repeated field 4 and refers to
 * FilterType, OptionMode and FilterInTab through enum fields 3, 5 and 7. Each message has a
 * Builder and a private Adapter: decode walks the tags into the Builder, keeps unknown tags and
 * unrecognized enum numbers as unknown fields, and encode writes the known fields and then those
 * bytes.
 */
package com.ss.android.lark.pb.searches;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The custom filters that an open-search tab declares.
 */
public final class PlatformSearchFilter extends Message<PlatformSearchFilter, PlatformSearchFilter.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Codec for the outer message alone; each nested message type has its own ADAPTER.
   */
  public static final ProtoAdapter<PlatformSearchFilter> ADAPTER = new Adapter();

  public PlatformSearchFilter() {
    this(ByteString.EMPTY);
  }

  public PlatformSearchFilter(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    // Only unknown fields exist to copy, so the builder reproduces the message byte for byte.
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PlatformSearchFilter, Builder> {
    public Builder() {
    }

    @Override
    public PlatformSearchFilter build() {
      return new PlatformSearchFilter(super.buildUnknownFields());
    }
  }

  /**
   * The number given to each constant is what goes on the wire, so a constant's number must not
   * change once data has been encoded with it.
   */
  public enum FilterType implements WireEnum {
    UNKNOWN_FILTER_TYPE(0),
    PREDEFINE_ENUMS(1),
    USER(2),
    TIME(3),
    USER_CHAT(4);

    /**
     * Writes getValue() as a varint. On decode it throws EnumConstantNotFoundException for a
     * number no constant has, which CustomFilterInfo's decoder catches.
     */
    public static final ProtoAdapter<FilterType> ADAPTER = ProtoAdapter.newEnumAdapter(FilterType.class);

    private final int value;

    FilterType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static FilterType fromValue(int value) {
      // A linear scan over values(). For example, fromValue(3) returns TIME and fromValue(7)
      // matches nothing and returns null.
      for (FilterType constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum OptionMode implements WireEnum {
    UNKNOWN_OPTION_MODE(0),
    SINGLE(1),
    MULTIPLE(2);

    /**
     * Built the same way as FilterType.ADAPTER; numbers other than 0, 1 and 2 fail to decode as a
     * constant.
     */
    public static final ProtoAdapter<OptionMode> ADAPTER = ProtoAdapter.newEnumAdapter(OptionMode.class);

    private final int value;

    OptionMode(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static OptionMode fromValue(int value) {
      // For example, fromValue(2) returns MULTIPLE, and fromValue(-1) returns null.
      for (OptionMode constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * One choice of a predefined-enum filter.
   */
  public static final class EnumValue extends Message<EnumValue, EnumValue.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<EnumValue> ADAPTER = new Adapter();

    /**
     * This decoder sets no empty-string defaults, so a field absent from the input stays null here
     * and is again omitted on encode.
     */
    public final String mid;

    public final String mdisplay_text;

    public EnumValue(String mid, String mdisplay_text) {
      this(mid, mdisplay_text, ByteString.EMPTY);
    }

    public EnumValue(String mid, String mdisplay_text, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mid = mid;
      this.mdisplay_text = mdisplay_text;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mid = mid;
      builder.mdisplay_text = mdisplay_text;
      builder.addUnknownFields(unknownFields());
      // The unknown fields are copied too, so rebuilding after an edit keeps unread tags.
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<EnumValue, Builder> {
      public String mid;

      public String mdisplay_text;

      public Builder() {
      }

      public Builder mid(String mid) {
        this.mid = mid;
        return this;
      }

      public Builder mdisplay_text(String mdisplay_text) {
        this.mdisplay_text = mdisplay_text;
        return this;
      }

      @Override
      public EnumValue build() {
        // No field is checked; either string may be null.
        return new EnumValue(mid, mdisplay_text, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<EnumValue> implements MessageAdapterContract<EnumValue> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, EnumValue.class);
      }

      @Override
      public int encodedSize(EnumValue value) {
        // Example: mid "a" and mdisplay_text "All" cost (1 + 1 + 1) + (1 + 1 + 3) = 8 bytes.
        // CustomFilterInfo uses this size as the length prefix of each field-4 record.
        return (value.mid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid) : 0)
            + (value.mdisplay_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mdisplay_text) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, EnumValue value) throws IOException {
        if (value.mid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid);
        if (value.mdisplay_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mdisplay_text);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public EnumValue decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Decoded values go through the builder's setters, and the last occurrence of a
            // repeated tag wins.
            case 1: builder.mid(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.mdisplay_text(ProtoAdapter.STRING.decode(reader)); break;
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

  /**
   * One custom filter of a tab.
   */
  public static final class CustomFilterInfo extends Message<CustomFilterInfo, CustomFilterInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<CustomFilterInfo> ADAPTER = new Adapter();

    public final String mid;

    public final String mdisplay_name;

    /**
     * Null when the input lacks field 3 or carries a number with no FilterType constant; in the
     * second case the number sits among the unknown fields instead.
     */
    public final FilterType mfilter_type;

    /**
     * Never null once constructed; an input without tag 4 yields an empty list.
     */
    public final List<EnumValue> mpredefine_enum_values;

    public final OptionMode moption_mode;

    public final String mreference_app_id;

    /**
     * Left null when the number read has no FilterInTab constant; that number is kept as an
     * unknown field.
     */
    public final FilterInTab massociated_smart_filter;

    public CustomFilterInfo(String mid, String mdisplay_name, FilterType mfilter_type, List<EnumValue> mpredefine_enum_values, OptionMode moption_mode, String mreference_app_id, FilterInTab massociated_smart_filter) {
      this(mid, mdisplay_name, mfilter_type, mpredefine_enum_values, moption_mode, mreference_app_id, massociated_smart_filter, ByteString.EMPTY);
    }

    public CustomFilterInfo(String mid, String mdisplay_name, FilterType mfilter_type, List<EnumValue> mpredefine_enum_values, OptionMode moption_mode, String mreference_app_id, FilterInTab massociated_smart_filter, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mid = mid;
      this.mdisplay_name = mdisplay_name;
      this.mfilter_type = mfilter_type;
      // The list is frozen in a copy, so later changes to the builder's list do not affect this
      // message.
      this.mpredefine_enum_values = Internal.immutableCopyOf("mpredefine_enum_values", mpredefine_enum_values);
      this.moption_mode = moption_mode;
      this.mreference_app_id = mreference_app_id;
      this.massociated_smart_filter = massociated_smart_filter;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mid = mid;
      builder.mdisplay_name = mdisplay_name;
      builder.mfilter_type = mfilter_type;
      // A mutable copy, so a builder can add or remove choices without touching this message.
      builder.mpredefine_enum_values = Internal.copyOf("mpredefine_enum_values", mpredefine_enum_values);
      builder.moption_mode = moption_mode;
      builder.mreference_app_id = mreference_app_id;
      builder.massociated_smart_filter = massociated_smart_filter;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<CustomFilterInfo, Builder> {
      public String mid;

      public String mdisplay_name;

      public FilterType mfilter_type;

      public List<EnumValue> mpredefine_enum_values;

      public OptionMode moption_mode;

      public String mreference_app_id;

      public FilterInTab massociated_smart_filter;

      public Builder() {
        // Initialized here so that decode can append tag-4 entries straight away; every other
        // field starts null.
        mpredefine_enum_values = Internal.newMutableList();
      }

      public Builder mid(String mid) {
        this.mid = mid;
        return this;
      }

      public Builder mdisplay_name(String mdisplay_name) {
        this.mdisplay_name = mdisplay_name;
        return this;
      }

      public Builder mfilter_type(FilterType mfilter_type) {
        this.mfilter_type = mfilter_type;
        return this;
      }

      public Builder mpredefine_enum_values(List<EnumValue> mpredefine_enum_values) {
        // Rejects a list that contains a null element; the list itself is stored, not copied,
        // until build.
        Internal.checkElementsNotNull(mpredefine_enum_values);
        this.mpredefine_enum_values = mpredefine_enum_values;
        return this;
      }

      public Builder moption_mode(OptionMode moption_mode) {
        this.moption_mode = moption_mode;
        return this;
      }

      public Builder mreference_app_id(String mreference_app_id) {
        this.mreference_app_id = mreference_app_id;
        return this;
      }

      public Builder massociated_smart_filter(FilterInTab massociated_smart_filter) {
        this.massociated_smart_filter = massociated_smart_filter;
        return this;
      }

      @Override
      public CustomFilterInfo build() {
        // Every field is optional; build checks none of them and passes the builder's list to the
        // constructor, which copies it.
        return new CustomFilterInfo(mid, mdisplay_name, mfilter_type, mpredefine_enum_values, moption_mode, mreference_app_id, massociated_smart_filter, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<CustomFilterInfo> implements MessageAdapterContract<CustomFilterInfo> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CustomFilterInfo.class);
      }

      @Override
      public int encodedSize(CustomFilterInfo value) {
        // Example: mid "f1", mdisplay_name "Owner" and mfilter_type USER (2) with nothing else
        // give (1 + 1 + 2) + (1 + 1 + 5) + (1 key + 1 varint) = 13 bytes.
        return (value.mid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid) : 0)
            + (value.mdisplay_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mdisplay_name) : 0)
            + (value.mfilter_type != null ? FilterType.ADAPTER.encodedSizeWithTag(3, value.mfilter_type) : 0)
            + EnumValue.ADAPTER.asRepeated().encodedSizeWithTag(4, value.mpredefine_enum_values)
            + (value.moption_mode != null ? OptionMode.ADAPTER.encodedSizeWithTag(5, value.moption_mode) : 0)
            + (value.mreference_app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.mreference_app_id) : 0)
            + (value.massociated_smart_filter != null ? FilterInTab.ADAPTER.encodedSizeWithTag(7, value.massociated_smart_filter) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, CustomFilterInfo value) throws IOException {
        if (value.mid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid);
        if (value.mdisplay_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mdisplay_name);
        if (value.mfilter_type != null) FilterType.ADAPTER.encodeWithTag(writer, 3, value.mfilter_type);
        // Choices are written one record per element, in list order, between field 3 and field 5.
        EnumValue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mpredefine_enum_values);
        if (value.moption_mode != null) OptionMode.ADAPTER.encodeWithTag(writer, 5, value.moption_mode);
        if (value.mreference_app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mreference_app_id);
        if (value.massociated_smart_filter != null) FilterInTab.ADAPTER.encodeWithTag(writer, 7, value.massociated_smart_filter);
        // Unknown fields, including enum numbers kept by decode, come after all known fields.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public CustomFilterInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.mid(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.mdisplay_name(ProtoAdapter.STRING.decode(reader)); break;
            case 3: {
              try {
                // An unrecognized number, for example 9 in field 3, leaves mfilter_type as it was
                // (null if never set) and records 9 as an unknown varint under tag 3, so encode
                // emits it again.
                builder.mfilter_type = FilterType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // Cast to long because varint unknown fields are held as Long, the type the raw
                // varint adapter also produces.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // Each tag-4 record decodes to one EnumValue and is appended, keeping wire order.
            case 4: builder.mpredefine_enum_values.add(EnumValue.ADAPTER.decode(reader)); break;
            case 5: {
              try {
                // Option mode numbers other than 0 to 2 are handled the same way: the field keeps
                // its previous value and the number is kept.
                builder.moption_mode = OptionMode.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 6: builder.mreference_app_id(ProtoAdapter.STRING.decode(reader)); break;
            case 7: {
              try {
                // Smart-filter numbers outside 0 to 5 leave the field unchanged and are preserved
                // under tag 7.
                builder.massociated_smart_filter = FilterInTab.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            default: {
              // Tags above 7 or below 1 are kept raw under their wire type.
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

  private static final class Adapter extends ProtoAdapter<PlatformSearchFilter> implements MessageAdapterContract<PlatformSearchFilter> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PlatformSearchFilter.class);
    }

    @Override
    public int encodedSize(PlatformSearchFilter value) {
      // The outer message has no known fields, so its size is only the length of the retained
      // unknown bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlatformSearchFilter value) throws IOException {
      // Writes the retained bytes verbatim; nested filter types are not embedded here but encoded
      // through their own adapters.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlatformSearchFilter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. Every tag goes to the default branch, because the outer
      // message declares none.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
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
