/*
 * Defines an immutable Wire message with five optional scalar fields and one repeated string list
 * at tag 6. The strings calendar_id, key and summary sit at tags 1 to 3, and the 64-bit integers
 * start_time and end_time at tags 4 and 5. A null scalar means absent: encodedSize and encode both
 * skip it, and decode leaves it null when its tag never shows up. Edits go through newBuilder and
 * build, and the Adapter keeps encodedSize and encode in step field by field while keeping
 * unmatched tags as unknown fields.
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
import java.util.List;

import okio.ByteString;

/**
 * Saves an event: a new one when it has no key yet.
 */
public final class SaveCalendarEventRequest extends Message<SaveCalendarEventRequest, SaveCalendarEventRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SaveCalendarEventRequest> ADAPTER = new Adapter();

  public final String calendar_id;

  public final String key;

  public final String summary;

  /**
   * Boxed so that null can mean unset, distinct from 0, which is still encoded.
   */
  public final Long start_time;

  public final Long end_time;

  public final List<String> resource_calendar_ids;

  public SaveCalendarEventRequest(String calendar_id, String key, String summary, Long start_time, Long end_time, List<String> resource_calendar_ids) {
    this(calendar_id, key, summary, start_time, end_time, resource_calendar_ids, ByteString.EMPTY);
  }

  public SaveCalendarEventRequest(String calendar_id, String key, String summary, Long start_time, Long end_time, List<String> resource_calendar_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Scalars are stored as given, with null meaning unset; only the list goes through a Wire
    // helper.
    this.calendar_id = calendar_id;
    this.key = key;
    this.summary = summary;
    this.start_time = start_time;
    this.end_time = end_time;
    // The Builder's growable list is wrapped by Internal.immutableCopyOf before being stored.
    this.resource_calendar_ids = Internal.immutableCopyOf("resource_calendar_ids", resource_calendar_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_id = calendar_id;
    builder.key = key;
    builder.summary = summary;
    builder.start_time = start_time;
    builder.end_time = end_time;
    // Scalars are handed over as they are, while the list is passed through Internal.copyOf rather
    // than shared directly, because the Builder and decode add to it.
    builder.resource_calendar_ids = Internal.copyOf("resource_calendar_ids", resource_calendar_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SaveCalendarEventRequest)) return false;
    SaveCalendarEventRequest o = (SaveCalendarEventRequest) other;
    // All six fields and the unknown bytes must match; Internal.equals treats two nulls as equal,
    // so two requests that both lack a summary can still be equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_id, o.calendar_id)
        && Internal.equals(key, o.key)
        && Internal.equals(summary, o.summary)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(resource_calendar_ids, o.resource_calendar_ids);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Folds the fields in declaration order, multiplying by 37 before each one and adding 0 for
      // null; int overflow wraps, and super.hashCode caches any nonzero result. Example: an
      // unknown hash of 1 with only key set, hash 2, gives ((1 * 37 + 0) * 37 + 2) = 1371, then
      // 1371 * 37^4.
      result = unknownFields().hashCode();
      result = result * 37 + (calendar_id != null ? calendar_id.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (resource_calendar_ids != null ? resource_calendar_ids.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<SaveCalendarEventRequest, Builder> {
    public String calendar_id;

    public String key;

    public String summary;

    public Long start_time;

    public Long end_time;

    public List<String> resource_calendar_ids = Internal.newMutableList();

    public Builder() {
    }

    /**
     * Setters assign directly and accept null, which clears the field.
     */
    public Builder calendar_id(String calendar_id) {
      this.calendar_id = calendar_id;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    public Builder resource_calendar_ids(List<String> resource_calendar_ids) {
      // Checks the elements for null but keeps the caller's list by reference.
      Internal.checkElementsNotNull(resource_calendar_ids);
      this.resource_calendar_ids = resource_calendar_ids;
      return this;
    }

    @Override
    public SaveCalendarEventRequest build() {
      return new SaveCalendarEventRequest(calendar_id, key, summary, start_time, end_time, resource_calendar_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SaveCalendarEventRequest> implements MessageAdapterContract<SaveCalendarEventRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SaveCalendarEventRequest.class);
    }

    @Override
    public int encodedSize(SaveCalendarEventRequest value) {
      // Null scalars add 0, matching encode's skips. Example: a calendar_id of three ASCII
      // characters adds 1 key byte + 1 length byte + 3 = 5, and a start_time of 0 still adds 2
      // because only null is skipped.
      return (value.calendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.calendar_id) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.key) : 0)
          + (value.summary != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.summary) : 0)
          + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.resource_calendar_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SaveCalendarEventRequest value) throws IOException {
      if (value.calendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.calendar_id);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key);
      if (value.summary != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.summary);
      // INT64 writes a varint, so a negative time takes 10 bytes after its key byte.
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time);
      // Each id is a separate tag-6 record, written after the scalars and before the unknown
      // bytes.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.resource_calendar_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SaveCalendarEventRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order; a scalar tag seen twice keeps its last value through the
      // setter, while tag 6 appends each time.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.summary(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          // Appends to the Builder's list directly, skipping the setter, so repeated tag-6 records
          // accumulate.
          case 6: builder.resource_calendar_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unmatched tags are kept raw as unknown fields and written again by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, using the token that beginMessage returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
