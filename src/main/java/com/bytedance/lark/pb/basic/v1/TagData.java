/*
 * Models an ordered list of tag items, plus two enums that label each item, all serialised with
 * protobuf adapters. TagData holds the list under repeated tag 1, and each element is a
 * TagDataItem encoded by its own adapter as one length-delimited entry. TagDataItem carries a
 * string, a TagType, a RelationType and an int32. Its decoder turns unrecognised enum numbers into
 * unknown fields instead of failing. Builders collect values, and build copies them into immutable
 * messages.
 */
package com.bytedance.lark.pb.basic.v1;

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
 * The tags shown beside a name, in order.
 */
public final class TagData extends Message<TagData, TagData.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TagData> ADAPTER = new Adapter();

  public final List<TagDataItem> tag_data_items;

  public TagData(List<TagDataItem> tag_data_items) {
    this(tag_data_items, ByteString.EMPTY);
  }

  public TagData(List<TagDataItem> tag_data_items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Takes an unmodifiable copy, so later changes to the caller's list do not reach this message.
    // The library rejects a null list or null elements here.
    this.tag_data_items = Internal.immutableCopyOf("tag_data_items", tag_data_items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so edits made through the builder cannot alter this
    // immutable message.
    builder.tag_data_items = Internal.copyOf("tag_data_items", tag_data_items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TagData, Builder> {
    /**
     * Starts empty and mutable so decode can append items one at a time.
     */
    public List<TagDataItem> tag_data_items = Internal.newMutableList();

    public Builder() {
    }

    public Builder tag_data_items(List<TagDataItem> tag_data_items) {
      // Rejects null elements up front. The list itself is stored by reference, so changes the
      // caller makes before build still show up in the built message.
      Internal.checkElementsNotNull(tag_data_items);
      this.tag_data_items = tag_data_items;
      return this;
    }

    @Override
    public TagData build() {
      return new TagData(tag_data_items, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<TagData> implements MessageAdapterContract<TagData> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TagData.class);
    }

    @Override
    public int encodedSize(TagData value) {
      // The repeated adapter sums one tagged, length-delimited entry per item; an empty list adds
      // 0 bytes.
      return TagDataItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tag_data_items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TagData value) throws IOException {
      // Writes the items in list order, each under tag 1, so decode rebuilds the same order.
      TagDataItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tag_data_items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TagData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag 1 entry appends one item, so duplicates are kept and input order is
          // preserved.
          case 1: builder.tag_data_items.add(TagDataItem.ADAPTER.decode(reader)); break;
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

  /**
   * The kind of a tag.
   */
  public enum TagType implements WireEnum {
    UNKNOWN_TAG(0),
    EXTERNAL(1),
    BOT(2),
    OFFICIAL(3),
    CUSTOM(4);

    /**
     * Maps between wire numbers and constants. Decoding a number with no constant throws
     * EnumConstantNotFoundException, which the TagDataItem decoder catches.
     */
    public static final ProtoAdapter<TagType> ADAPTER = ProtoAdapter.newEnumAdapter(TagType.class);

    private final int value;

    TagType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static TagType fromValue(int value) {
      // Linear scan over the five constants: for example, fromValue(4) gives CUSTOM and
      // fromValue(5) gives null.
      for (TagType constant : values()) {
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
   * How the tagged one relates to the viewer.
   */
  public enum RelationType implements WireEnum {
    UNKNOWN_RELATION(0),
    SAME_TENANT(1),
    OTHER_TENANT(2);

    /**
     * Same mapping for relations; an unmapped number throws the same exception, which the item
     * decoder also catches.
     */
    public static final ProtoAdapter<RelationType> ADAPTER = ProtoAdapter.newEnumAdapter(RelationType.class);

    private final int value;

    RelationType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static RelationType fromValue(int value) {
      // Same scan over three constants: 2 gives OTHER_TENANT and 3 gives null.
      for (RelationType constant : values()) {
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
   * One tag: its text, its kind, its relation and its priority (lower shows first).
   */
  public static final class TagDataItem extends Message<TagDataItem, TagDataItem.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<TagDataItem> ADAPTER = new Adapter();

    public final String text_val;

    public final TagType req_tag_type;

    public final RelationType resp_tag_type;

    public final Integer priority;

    public TagDataItem(String text_val, TagType req_tag_type, RelationType resp_tag_type, Integer priority) {
      this(text_val, req_tag_type, resp_tag_type, priority, ByteString.EMPTY);
    }

    public TagDataItem(String text_val, TagType req_tag_type, RelationType resp_tag_type, Integer priority, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text_val = text_val;
      this.req_tag_type = req_tag_type;
      this.resp_tag_type = resp_tag_type;
      this.priority = priority;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.text_val = text_val;
      builder.req_tag_type = req_tag_type;
      builder.resp_tag_type = resp_tag_type;
      builder.priority = priority;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<TagDataItem, Builder> {
      public String text_val;

      public TagType req_tag_type;

      public RelationType resp_tag_type;

      public Integer priority;

      public Builder() {
      }

      public Builder text_val(String text_val) {
        this.text_val = text_val;
        return this;
      }

      public Builder req_tag_type(TagType req_tag_type) {
        this.req_tag_type = req_tag_type;
        return this;
      }

      public Builder resp_tag_type(RelationType resp_tag_type) {
        this.resp_tag_type = resp_tag_type;
        return this;
      }

      public Builder priority(Integer priority) {
        this.priority = priority;
        return this;
      }

      @Override
      public TagDataItem build() {
        return new TagDataItem(text_val, req_tag_type, resp_tag_type, priority, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<TagDataItem> implements MessageAdapterContract<TagDataItem> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, TagDataItem.class);
      }

      @Override
      public int encodedSize(TagDataItem value) {
        // Enum fields are sized by their wire number as a varint. CUSTOM, number 4, under tag 2
        // costs a one-byte key plus one byte, 2 bytes in total.
        return (value.text_val != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text_val) : 0)
          + (value.req_tag_type != null ? TagType.ADAPTER.encodedSizeWithTag(2, value.req_tag_type) : 0)
          + (value.resp_tag_type != null ? RelationType.ADAPTER.encodedSizeWithTag(3, value.resp_tag_type) : 0)
          + (value.priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.priority) : 0)
          + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TagDataItem value) throws IOException {
        if (value.text_val != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text_val);
        if (value.req_tag_type != null) TagType.ADAPTER.encodeWithTag(writer, 2, value.req_tag_type);
        if (value.resp_tag_type != null) RelationType.ADAPTER.encodeWithTag(writer, 3, value.resp_tag_type);
        if (value.priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.priority);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public TagDataItem decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.text_val = "";
        // Both enum defaults are the constants numbered 0. They are kept when the field is absent
        // or when it carries a number with no constant.
        builder.req_tag_type = TagType.UNKNOWN_TAG;
        builder.resp_tag_type = RelationType.UNKNOWN_RELATION;
        builder.priority = 0;
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.text_val = ProtoAdapter.STRING.decode(reader); break;
            case 2: {
              try {
                builder.req_tag_type = TagType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 3: {
              try {
                // Same fallback for the relation field under tag 3.
                builder.resp_tag_type = RelationType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 4: builder.priority = ProtoAdapter.INT32.decode(reader); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        // After such a fallback, re-encoding writes tag 2 twice: first the default constant from
        // the field, then the preserved number from the unknown bytes.
        return builder.build();
      }
    }
  }
}
