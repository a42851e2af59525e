/*
 * Pairs a calendar id with a syncing flag as an immutable message and converts it to and from the
 * protobuf wire format. Values go into the Builder, build turns them into the message, and
 * newBuilder copies a message back for edits. The nested Adapter writes calendar_id under tag 1
 * and is_syncing under tag 2, each only when non-null, followed by the unknown-field bytes. decode
 * reads them back and keeps any other tag as an unknown field.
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
 * Whether a calendar is being synced.
 */
public final class CalendarSyncInfo extends Message<CalendarSyncInfo, CalendarSyncInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CalendarSyncInfo> ADAPTER = new Adapter();

  public final String calendar_id;

  /**
   * Three states: true, false, or null when the field was absent; false is still encoded, because
   * encode checks only for null.
   */
  public final Boolean is_syncing;

  public CalendarSyncInfo(String calendar_id, Boolean is_syncing) {
    this(calendar_id, is_syncing, ByteString.EMPTY);
  }

  public CalendarSyncInfo(String calendar_id, Boolean is_syncing, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.calendar_id = calendar_id;
    this.is_syncing = is_syncing;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_id = calendar_id;
    builder.is_syncing = is_syncing;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarSyncInfo)) return false;
    CalendarSyncInfo o = (CalendarSyncInfo) other;
    // Unknown fields are part of equality, so two messages with equal ids and flags differ if
    // their unrecognized bytes differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_id, o.calendar_id)
        && Internal.equals(is_syncing, o.is_syncing);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode. For unknown fields hashing to u, an id hashing to c and is_syncing
    // true, where Boolean.TRUE hashes to 1231, the result is (u*37 + c)*37 + 1231.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (calendar_id != null ? calendar_id.hashCode() : 0);
      result = result * 37 + (is_syncing != null ? is_syncing.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CalendarSyncInfo, Builder> {
    public String calendar_id;

    public Boolean is_syncing;

    public Builder() {
    }

    public Builder calendar_id(String calendar_id) {
      this.calendar_id = calendar_id;
      return this;
    }

    public Builder is_syncing(Boolean is_syncing) {
      this.is_syncing = is_syncing;
      return this;
    }

    @Override
    public CalendarSyncInfo build() {
      return new CalendarSyncInfo(calendar_id, is_syncing, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CalendarSyncInfo> implements MessageAdapterContract<CalendarSyncInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarSyncInfo.class);
    }

    @Override
    public int encodedSize(CalendarSyncInfo value) {
      // For calendar_id "c1" and is_syncing true, the string costs 1+1+2 bytes and the flag 2, 6
      // in all; encode must write the same count.
      return (value.calendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.calendar_id) : 0)
          + (value.is_syncing != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_syncing) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarSyncInfo value) throws IOException {
      if (value.calendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.calendar_id);
      if (value.is_syncing != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_syncing);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarSyncInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value through the setter, so the last occurrence
          // wins.
          case 1: builder.calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.is_syncing(ProtoAdapter.BOOL.decode(reader)); break;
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
