/*
 * Pairs a calendar id with a name as an immutable two-field message and converts it to and from
 * the protobuf wire format. It has only the constructor that takes unknown fields, so callers
 * either pass ByteString.EMPTY or go through the Builder. The nested Adapter writes calendar_id
 * under tag 1 and name under tag 2, skipping nulls, then appends the unknown-field bytes. decode
 * reverses that and keeps any other tag as an unknown field.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * A meeting room: its calendar and its name.
 */
public final class CalendarResource extends Message<CalendarResource, CalendarResource.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CalendarResource> ADAPTER = new Adapter();

  public final String calendar_id;

  public final String name;

  public CalendarResource(String calendar_id, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.calendar_id = calendar_id;
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_id = calendar_id;
    builder.name = name;
    // Carrying the unknown fields into the Builder keeps them when a message is edited and
    // rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarResource)) return false;
    CalendarResource o = (CalendarResource) other;
    // Internal.equals is null-safe, so two messages that both lack a name still match on that
    // field.
    return unknownFields().equals(o.unknownFields()) && Internal.equals(calendar_id, o.calendar_id) && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // 0 marks the cache in super.hashCode as empty, so a computed hash of 0 is simply recomputed
    // on the next call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (calendar_id != null ? calendar_id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CalendarResource, Builder> {
    public String calendar_id;

    public String name;

    public Builder() {
    }

    public Builder calendar_id(String calendar_id) {
      this.calendar_id = calendar_id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public CalendarResource build() {
      return new CalendarResource(calendar_id, name, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CalendarResource> implements MessageAdapterContract<CalendarResource> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarResource.class);
    }

    @Override
    public int encodedSize(CalendarResource value) {
      // An empty name still costs 2 bytes, a key and a zero length, because only null is skipped;
      // a null name costs nothing.
      return (value.calendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.calendar_id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarResource value) throws IOException {
      if (value.calendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.calendar_id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarResource decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; beginMessage and endMessage
      // must bracket the loop with the same token.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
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
