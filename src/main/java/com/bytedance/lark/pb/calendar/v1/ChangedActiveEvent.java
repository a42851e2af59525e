/*
 * Holds two optional strings, calendar_id and key, as a protobuf message and converts it to and
 * from wire bytes through the nested Adapter. Callers make instances with Builder or the
 * constructors, and newBuilder turns a message back into a Builder for edits. Adapter.decode fills
 * a fresh Builder tag by tag and then calls build. encode and encodedSize walk the same two fields
 * in tag order and then append the unknown fields, so bytes with unrecognised tags survive a
 * decode and re-encode.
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
 * An event whose active state changed.
 */
public final class ChangedActiveEvent extends Message<ChangedActiveEvent, ChangedActiveEvent.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One adapter shared by every instance. The constructor hands it to Message, so encoding any
   * message goes through this class's Adapter.
   */
  public static final ProtoAdapter<ChangedActiveEvent> ADAPTER = new Adapter();

  /**
   * Written as tag 1 on the wire. Null means the field is absent, and encode writes nothing for
   * it.
   */
  public final String calendar_id;

  public final String key;

  public ChangedActiveEvent(String calendar_id, String key) {
    this(calendar_id, key, ByteString.EMPTY);
  }

  public ChangedActiveEvent(String calendar_id, String key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.calendar_id = calendar_id;
    this.key = key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_id = calendar_id;
    builder.key = key;
    // Carrying the unknown fields over means build() on an unchanged builder gives a message equal
    // to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangedActiveEvent)) return false;
    ChangedActiveEvent o = (ChangedActiveEvent) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_id, o.calendar_id)
        && Internal.equals(key, o.key);
  }

  @Override
  public int hashCode() {
    // Message keeps the computed hash in its hashCode field, where 0 means not yet computed. A
    // result that happens to be 0 is therefore recomputed on each call. With both fields null, the
    // hash is u * 37 * 37, where u is the unknown-fields hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (calendar_id != null ? calendar_id.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<ChangedActiveEvent, Builder> {
    public String calendar_id;

    public String key;

    public Builder() {
    }

    public Builder calendar_id(String calendar_id) {
      this.calendar_id = calendar_id;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    @Override
    public ChangedActiveEvent build() {
      return new ChangedActiveEvent(calendar_id, key, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ChangedActiveEvent> implements MessageAdapterContract<ChangedActiveEvent> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangedActiveEvent.class);
    }

    @Override
    public int encodedSize(ChangedActiveEvent value) {
      // Must total exactly the bytes that encode writes. For a calendar_id of "abc", tag 1 costs
      // one byte, the length one byte and the text three, so 5 bytes.
      return (value.calendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.calendar_id) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangedActiveEvent value) throws IOException {
      if (value.calendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.calendar_id);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key);
      // Unknown fields go last, after the known tags, so a decoded message writes back the fields
      // it did not recognise.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangedActiveEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the setter runs twice and the last occurrence wins.
          case 1: builder.calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Reading the value with the raw adapter for its wire type moves the reader past the
            // field. addUnknownField then keeps the value so encode can write it again.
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
