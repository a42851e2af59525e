/*
 * Carries three optional fields naming an event (calendar id, key and original time) as an
 * immutable Wire protobuf message with tags 1, 2 and 3. Builder collects values and build()
 * freezes them together with any unknown fields, while newBuilder() copies them back out for
 * edits. The nested Adapter sizes the message, writes each non-null field with its tag followed by
 * the preserved unknown bytes, and decode rebuilds the message through a Builder.
 * DeleteNotesDocRequest nests it as field 1.
 */
package com.ss.android.lark.pb.calendarevents;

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
 * The event being edited, as the server takes it.
 */
public final class CalendarEventForm extends Message<CalendarEventForm, CalendarEventForm.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One stateless codec shared by every instance; the constructor hands it to the Message base
   * class, and DeleteNotesDocRequest calls it to nest this message.
   */
  public static final ProtoAdapter<CalendarEventForm> ADAPTER = new Adapter();

  public final String mcalendar_id;

  public final String mkey;

  public final Long moriginal_time;

  public CalendarEventForm(String mcalendar_id, String mkey, Long moriginal_time) {
    this(mcalendar_id, mkey, moriginal_time, ByteString.EMPTY);
  }

  /**
   * Any field may be null, meaning absent. unknownFields keeps bytes for tags this class does not
   * know, so they survive a decode and re-encode.
   */
  public CalendarEventForm(String mcalendar_id, String mkey, Long moriginal_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mcalendar_id = mcalendar_id;
    this.mkey = mkey;
    this.moriginal_time = moriginal_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_id = mcalendar_id;
    builder.key = mkey;
    builder.original_time = moriginal_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarEventForm)) return false;
    CalendarEventForm o = (CalendarEventForm) other;
    // Unknown fields are compared too, so two forms with the same three fields but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mcalendar_id, o.mcalendar_id)
        && Internal.equals(mkey, o.mkey)
        && Internal.equals(moriginal_time, o.moriginal_time);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed. The fields are final, so
    // the cache stays valid, but a hash that happens to come out 0 is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 for null. With only key set and
      // unknown-field hash u, the result is ((u*37)*37 + key.hashCode())*37.
      result = result * 37 + (mcalendar_id != null ? mcalendar_id.hashCode() : 0);
      result = result * 37 + (mkey != null ? mkey.hashCode() : 0);
      result = result * 37 + (moriginal_time != null ? moriginal_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CalendarEventForm, Builder> {
    public String calendar_id;

    public String key;

    public Long original_time;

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

    public Builder original_time(Long original_time) {
      this.original_time = original_time;
      return this;
    }

    @Override
    public CalendarEventForm build() {
      return new CalendarEventForm(calendar_id, key, original_time, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CalendarEventForm> implements MessageAdapterContract<CalendarEventForm> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarEventForm.class);
    }

    @Override
    public int encodedSize(CalendarEventForm value) {
      // Must agree byte for byte with encode. A calendar_id of "abc" costs one tag byte, one
      // length byte and three bytes, so 5. An original_time of 1 adds a tag byte and a one-byte
      // varint, so 2, while a negative value takes a 10-byte varint.
      return (value.mcalendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mcalendar_id) : 0)
          + (value.mkey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mkey) : 0)
          + (value.moriginal_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.moriginal_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarEventForm value) throws IOException {
      if (value.mcalendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mcalendar_id);
      if (value.mkey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mkey);
      if (value.moriginal_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.moriginal_time);
      // Unknown fields are written after the known ones, so their original position among the
      // known tags is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarEventForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A tag that appears twice keeps its
      // last value, because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.original_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read raw in its own wire encoding and stored on the builder, so
            // fields from a newer sender are carried along rather than dropped.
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
