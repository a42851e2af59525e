/*
 * Represents a rule record of four fields (mid, a RuleType, mref_id and mref_name) and converts it
 * to and from protobuf bytes. Builder collects values, build() fixes them together with the
 * unknown fields, and newBuilder() copies them back for edits. On decode, the Adapter fills the
 * strings with "" and the type with UNKNOWN before reading, so a decoded rule has no null field.
 * RuleType numbers with no constant are kept as unknown fields rather than dropped.
 */
package com.ss.android.lark.pb.entities;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * A rule that keeps a chat's members in step with something the chat refers to: its id, its
 * kind, and the referred thing's id and name.
 */
public final class ChatRefDynamicRule extends Message<ChatRefDynamicRule, ChatRefDynamicRule.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The single adapter that every instance is constructed with.
   */
  public static final ProtoAdapter<ChatRefDynamicRule> ADAPTER = new Adapter();

  public final String mid;

  public final RuleType mrule_type;

  public final String mref_id;

  public final String mref_name;

  public ChatRefDynamicRule(String mid, RuleType mrule_type, String mref_id, String mref_name) {
    this(mid, mrule_type, mref_id, mref_name, ByteString.EMPTY);
  }

  public ChatRefDynamicRule(String mid, RuleType mrule_type, String mref_id, String mref_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mid = mid;
    this.mrule_type = mrule_type;
    this.mref_id = mref_id;
    this.mref_name = mref_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mid = mid;
    builder.mrule_type = mrule_type;
    builder.mref_id = mref_id;
    builder.mref_name = mref_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ChatRefDynamicRule, Builder> {
    public String mid;

    public RuleType mrule_type;

    public String mref_id;

    public String mref_name;

    public Builder() {
    }

    /**
     * Setters store their values as given, null included, and return this for chaining; build()
     * checks nothing.
     */
    public Builder mid(String mid) {
      this.mid = mid;
      return this;
    }

    public Builder mrule_type(RuleType mrule_type) {
      this.mrule_type = mrule_type;
      return this;
    }

    public Builder mref_id(String mref_id) {
      this.mref_id = mref_id;
      return this;
    }

    public Builder mref_name(String mref_name) {
      this.mref_name = mref_name;
      return this;
    }

    @Override
    public ChatRefDynamicRule build() {
      return new ChatRefDynamicRule(mid, mrule_type, mref_id, mref_name, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ChatRefDynamicRule> implements MessageAdapterContract<ChatRefDynamicRule> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatRefDynamicRule.class);
    }

    @Override
    public int encodedSize(ChatRefDynamicRule value) {
      // Each field's size includes its tag byte; e.g. mid "r1" with the other fields null gives 1
      // + 1 + 2 = 4 bytes.
      return (value.mid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid) : 0)
          + (value.mrule_type != null ? RuleType.ADAPTER.encodedSizeWithTag(2, value.mrule_type) : 0)
          + (value.mref_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mref_id) : 0)
          + (value.mref_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mref_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatRefDynamicRule value) throws IOException {
      // Null fields are left out, but a rule taken straight from decode has all four fields
      // non-null, so all four tags are written when it is re-encoded.
      if (value.mid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid);
      if (value.mrule_type != null) RuleType.ADAPTER.encodeWithTag(writer, 2, value.mrule_type);
      if (value.mref_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mref_id);
      if (value.mref_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mref_name);
      // Unknown fields, including any kept RuleType numbers, are written after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatRefDynamicRule decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mid = "";
      builder.mrule_type = RuleType.UNKNOWN;
      builder.mref_id = "";
      builder.mref_name = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.mid = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              // An unrecognised number, e.g. 5, throws; the catch keeps 5 as a varint unknown
              // field under tag 2 and leaves mrule_type as it was.
              builder.mrule_type = RuleType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.mref_id = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.mref_name = ProtoAdapter.STRING.decode(reader); break;
          // All other tags are kept raw together with their wire type.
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
   * What the rule follows.
   */
  public enum RuleType implements WireEnum {
    UNKNOWN(0),
    DEPARTMENT(1),
    USER_GROUP(2);

    /**
     * Encodes getValue() as a varint; decoding a number with no constant throws, and the Adapter
     * catches that.
     */
    public static final ProtoAdapter<RuleType> ADAPTER = ProtoAdapter.newEnumAdapter(RuleType.class);

    private final int value;

    RuleType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static RuleType fromValue(int value) {
      // Scans all three constants; fromValue(1) gives DEPARTMENT and fromValue(9) gives null.
      for (RuleType constant : values()) {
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
}
