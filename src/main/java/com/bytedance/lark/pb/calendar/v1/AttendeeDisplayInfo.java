/*
 * Defines a message with no declared fields whose only content is the unknown fields kept while
 * decoding, read and written through the Wire library. Unlike the shown messages without equals,
 * it defines equality: two instances are equal when their unknown bytes are equal. Its hash is
 * computed from those same bytes and cached, which keeps equals and hashCode consistent. Decode
 * stores every tag raw, and encode writes the same bytes back.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * How an attendee of an event is shown; callers read no field of it yet.
 */
public final class AttendeeDisplayInfo extends Message<AttendeeDisplayInfo, AttendeeDisplayInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AttendeeDisplayInfo> ADAPTER = new Adapter();

  public AttendeeDisplayInfo() {
    this(ByteString.EMPTY);
  }

  public AttendeeDisplayInfo(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // A same-instance check returns at once; null or another type fails the instanceof test.
    if (other == this) return true;
    if (!(other instanceof AttendeeDisplayInfo)) return false;
    AttendeeDisplayInfo o = (AttendeeDisplayInfo) other;
    // Only unknown bytes are compared, so two default instances are equal.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field serves as a cache, and 0 means not yet computed.
    int result = super.hashCode;
    if (result == 0) {
      // A hash that itself comes out as 0 is recomputed on each call, giving the same value every
      // time.
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<AttendeeDisplayInfo, Builder> {
    public Builder() {
    }

    @Override
    public AttendeeDisplayInfo build() {
      return new AttendeeDisplayInfo(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AttendeeDisplayInfo> implements MessageAdapterContract<AttendeeDisplayInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AttendeeDisplayInfo.class);
    }

    @Override
    public int encodedSize(AttendeeDisplayInfo value) {
      // Only the kept unknown bytes count, matching what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AttendeeDisplayInfo value) throws IOException {
      // Writes the captured bytes unchanged, tags and all.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AttendeeDisplayInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be given back to endMessage after nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The only branch: every entry is read by its wire encoding and kept, so it feeds equals
          // and hashCode too.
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
