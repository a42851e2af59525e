/*
 * Defines an immutable protobuf message with three optional string fields, a Type enum and the raw
 * bytes of any fields it does not recognize. Values go through the chained Builder into build(),
 * which passes them and the collected unknown bytes to the full constructor. newBuilder() runs the
 * other way for copy-and-edit. The shared Adapter writes fields 1 to 4 in tag order and then the
 * unknown bytes, and decode refills a Builder from the wire. A null field means absent, and
 * nothing is written for it.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * A calendar: its owner, kind and user.
 */
public final class Calendar extends Message<Calendar, Calendar.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One adapter instance, shared by every message, which each constructor hands to Message.
   */
  public static final ProtoAdapter<Calendar> ADAPTER = new Adapter();

  public final String calendar_owner_id;

  public final String id;

  public final Calendar.Type type;

  public final String user_id;

  public Calendar(String calendar_owner_id, String id, Calendar.Type type, String user_id) {
    // Short form with no unknown fields, so encoding writes only the four known fields.
    this(calendar_owner_id, id, type, user_id, ByteString.EMPTY);
  }

  public Calendar(String calendar_owner_id, String id, Calendar.Type type, String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.calendar_owner_id = calendar_owner_id;
    this.id = id;
    this.type = type;
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_owner_id = calendar_owner_id;
    builder.id = id;
    builder.type = type;
    builder.user_id = user_id;
    // Carries the unrecognized bytes over, so a message rebuilt from this builder still writes
    // them back out.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Calendar)) return false;
    Calendar o = (Calendar) other;
    // Unknown bytes take part, so two calendars with the same known fields but different
    // unrecognized data are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_owner_id, o.calendar_owner_id)
        && Internal.equals(id, o.id)
        && Internal.equals(type, o.type)
        && Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, and 0 means not yet computed. A message whose hash really
    // is 0 is recomputed on each call, with the same answer because every field is final.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The running value is multiplied by 37 before each field is added, so order matters:
      // swapping the id and user_id values generally changes the hash. A null field adds 0.
      result = result * 37 + (calendar_owner_id != null ? calendar_owner_id.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<Calendar, Builder> {
    public String calendar_owner_id;

    public String id;

    public Calendar.Type type;

    public String user_id;

    public Builder() {
    }

    public Builder calendar_owner_id(String calendar_owner_id) {
      this.calendar_owner_id = calendar_owner_id;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder type(Calendar.Type type) {
      this.type = type;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public Calendar build() {
      return new Calendar(calendar_owner_id, id, type, user_id, super.buildUnknownFields());
    }
  }

  /**
   * The kind of a calendar.
   */
  public enum Type implements WireEnum {
    /**
     * Wire numbers, with 0 as the unknown default.
     */
    UNKNOWN_TYPE(0),
    PRIMARY(1),
    OTHER(2);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Type fromValue(int value) {
      // Linear scan of the three constants, so any number other than 0, 1 or 2, such as 5, returns
      // null.
      for (Type constant : values()) {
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
   * LENGTH_DELIMITED: when nested in another message, a Calendar is written as a length prefix
   * taken from encodedSize, followed by its bytes.
   */
  private static final class Adapter extends ProtoAdapter<Calendar> implements MessageAdapterContract<Calendar> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Calendar.class);
    }

    @Override
    public int encodedSize(Calendar value) {
      // Must add up to exactly the bytes encode writes, with the same null checks and tags.
      // Otherwise an enclosing message's length prefix would be wrong.
      return (value.calendar_owner_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.calendar_owner_id) : 0)
          + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.id) : 0)
          + (value.type != null ? Calendar.Type.ADAPTER.encodedSizeWithTag(3, value.type) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Calendar value) throws IOException {
      if (value.calendar_owner_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.calendar_owner_id);
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
      if (value.type != null) Calendar.Type.ADAPTER.encodeWithTag(writer, 3, value.type);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_id);
      // Unknown fields are written last, so re-encoding keeps them but places them after field 4.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Calendar decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage needs the token from beginMessage, and nextTag returns -1 once this message's
      // bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.calendar_owner_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.type(Calendar.Type.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no Type constant, such as 7, leaves type null and is kept as an
              // unknown varint under tag 3, so encode writes the 7 back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw in the encoding it arrived with and kept as an unknown
            // field, so it survives a decode-encode round trip.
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
