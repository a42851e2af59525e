/*
 * Describes one compose-page quick action as a protobuf message: an id, its group, keys for its
 * icon and texts, the group its children open, whether it may run again on its own output, and a
 * report name. Every field is nullable, and null means absent. Encode writes the non-null fields
 * in tag order 1 to 8 and then appends kept unknown fields. Decode goes through a Builder and
 * turns each of the three enum fields into a constant, or, for a number with no constant, into an
 * unknown field so it survives a re-encode. The only constructor also takes unknownFields, which
 * the Builder supplies from buildUnknownFields().
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * One quick action of the inline AI in the compose page: its group, the keys of its icon and
 * texts, and the group its child actions open.
 */
public final class QuickAction extends com.squareup.wire.Message<QuickAction, QuickAction.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<QuickAction> ADAPTER = new ProtoAdapter_QuickAction();

  /**
   * A signed 64-bit id written as an INT64 varint, so negative values always take 10 bytes on the
   * wire.
   */
  public final Long id;

  public final GroupType group_type;

  public final String icon_key;

  public final String name_i18n_key;

  public final String prefix_i18n_key;

  /**
   * Shares GroupType and its adapter with group_type, so it decodes with the same unknown-number
   * fallback, under tag 6 instead of 2.
   */
  public final GroupType child_type;

  public final SecondAction second_action;

  public final String report_name;

  public QuickAction(Long id, GroupType group_type, String icon_key, String name_i18n_key, String prefix_i18n_key,
      GroupType child_type, SecondAction second_action, String report_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.group_type = group_type;
    this.icon_key = icon_key;
    this.name_i18n_key = name_i18n_key;
    this.prefix_i18n_key = prefix_i18n_key;
    this.child_type = child_type;
    this.second_action = second_action;
    this.report_name = report_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.group_type = group_type;
    builder.icon_key = icon_key;
    builder.name_i18n_key = name_i18n_key;
    builder.prefix_i18n_key = prefix_i18n_key;
    builder.child_type = child_type;
    builder.second_action = second_action;
    builder.report_name = report_name;
    // Unknown fields are carried into the builder, so build() on an unchanged builder encodes to
    // the same bytes as this message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows id, group_type and name_i18n_key only. The icon, prefix, child type, second action and
    // report name are left out.
    return "QuickAction{id=" + id + ", group_type=" + group_type + ", name_i18n_key=" + name_i18n_key + '}';
  }

  /**
   * The group a quick action belongs to.
   */
  public enum GroupType implements WireEnum {
    NONE(0),
    BASIC(1),
    TEMPLATE(2),
    DRAFT_REPLY(3),
    CHAT_INPUT(4),
    DRAFT_MAIL(5),
    CHANGE_TONE(6),
    DRAFT_REPLY_CUSTOM(7),
    ;

    public static final ProtoAdapter<GroupType> ADAPTER = ProtoAdapter.newEnumAdapter(GroupType.class);

    private final int value;

    GroupType(int value) {
      this.value = value;
    }

    /**
     * This is a linear scan over the eight constants, and numbers outside 0–7 give null.
     */
    public static GroupType fromValue(int value) {
      for (GroupType constant : values()) {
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
   * Whether the action may run again on the answer it gave (from the panel's adjust button).
   */
  public enum SecondAction implements WireEnum {
    FORBID(0),
    ALLOW(1),
    ALLOW_CONTINUE(2),
    ;

    public static final ProtoAdapter<SecondAction> ADAPTER = ProtoAdapter.newEnumAdapter(SecondAction.class);

    private final int value;

    SecondAction(int value) {
      this.value = value;
    }

    /**
     * Returns null for anything but 0, 1 or 2, so a caller gets no constant for other numbers.
     */
    public static SecondAction fromValue(int value) {
      for (SecondAction constant : values()) {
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

  public static final class Builder extends com.squareup.wire.Message.Builder<QuickAction, Builder> {
    public Long id;

    public GroupType group_type;

    public String icon_key;

    public String name_i18n_key;

    public String prefix_i18n_key;

    public GroupType child_type;

    public SecondAction second_action;

    public String report_name;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder group_type(GroupType group_type) {
      this.group_type = group_type;
      return this;
    }

    public Builder icon_key(String icon_key) {
      this.icon_key = icon_key;
      return this;
    }

    public Builder name_i18n_key(String name_i18n_key) {
      this.name_i18n_key = name_i18n_key;
      return this;
    }

    public Builder prefix_i18n_key(String prefix_i18n_key) {
      this.prefix_i18n_key = prefix_i18n_key;
      return this;
    }

    public Builder child_type(GroupType child_type) {
      this.child_type = child_type;
      return this;
    }

    public Builder second_action(SecondAction second_action) {
      this.second_action = second_action;
      return this;
    }

    public Builder report_name(String report_name) {
      this.report_name = report_name;
      return this;
    }

    @Override
    public QuickAction build() {
      // Passes the accumulated unknown fields into the message, including enum numbers from decode
      // that had no constant.
      return new QuickAction(id, group_type, icon_key, name_i18n_key, prefix_i18n_key, child_type, second_action,
          report_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuickAction extends ProtoAdapter<QuickAction> {
    ProtoAdapter_QuickAction() {
      super(FieldEncoding.LENGTH_DELIMITED, QuickAction.class);
    }

    @Override
    public int encodedSize(QuickAction value) {
      // Example per field: id 300 is a one-byte tag plus a two-byte varint, so 3 bytes. group_type
      // DRAFT_MAIL (5) is 2 bytes, and a null field adds 0. The sum must match what encode writes,
      // byte for byte.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.group_type != null ? GroupType.ADAPTER.encodedSizeWithTag(2, value.group_type) : 0)
          + (value.icon_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon_key) : 0)
          + (value.name_i18n_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name_i18n_key) : 0)
          + (value.prefix_i18n_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.prefix_i18n_key) : 0)
          + (value.child_type != null ? GroupType.ADAPTER.encodedSizeWithTag(6, value.child_type) : 0)
          + (value.second_action != null ? SecondAction.ADAPTER.encodedSizeWithTag(7, value.second_action) : 0)
          + (value.report_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.report_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuickAction value) throws IOException {
      // The order follows the tag numbers. Unknown fields go last, so a field kept as unknown on
      // decode comes back after all the known ones.
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.group_type != null) GroupType.ADAPTER.encodeWithTag(writer, 2, value.group_type);
      if (value.icon_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon_key);
      if (value.name_i18n_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name_i18n_key);
      if (value.prefix_i18n_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.prefix_i18n_key);
      if (value.child_type != null) GroupType.ADAPTER.encodeWithTag(writer, 6, value.child_type);
      if (value.second_action != null) SecondAction.ADAPTER.encodeWithTag(writer, 7, value.second_action);
      if (value.report_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.report_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuickAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // INT64 decode yields a Long. A repeated tag 1 overwrites the earlier value, keeping the
          // last id.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            try {
              builder.group_type(GroupType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: group_type 9 has no constant, so group_type stays null and tag 2 with
              // varint 9 is kept as unknown; toString then shows group_type=null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.icon_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.name_i18n_key(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.prefix_i18n_key(ProtoAdapter.STRING.decode(reader)); break;
          case 6: {
            try {
              builder.child_type(GroupType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same fallback applies to child_type under tag 6: an unmatched number leaves
              // child_type null and is kept as unknown.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: {
            try {
              builder.second_action(SecondAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // SecondAction only knows 0–2. For example, 3 becomes unknown field tag 7, and
              // second_action stays null rather than FORBID.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.report_name(ProtoAdapter.STRING.decode(reader)); break;
          // Tags above 8, or any other unlisted tag, are read raw by their wire encoding and kept
          // for re-encoding.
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
