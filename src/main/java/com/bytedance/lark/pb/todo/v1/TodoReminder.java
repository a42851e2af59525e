/*
 * A protobuf message on the Wire runtime with two optional fields: an int64 at tag 1 and a bool at
 * tag 2, each null when absent. Adapter sizes, writes and reads those two tags. Any other tag is
 * kept as unknown bytes and written back after the known ones. Builder gathers the values for
 * build(), and newBuilder copies an instance back into a builder so it can be changed.
 */
package com.bytedance.lark.pb.todo.v1;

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
 * A reminder of a task: how long before its due time, and whether the task is all-day.
 */
public final class TodoReminder extends Message<TodoReminder, TodoReminder.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TodoReminder> ADAPTER = new Adapter();

  /**
   * Null means tag 1 is absent. A negative value is still encoded, as a ten-byte varint.
   */
  public final Long relative_time;

  public final Boolean is_all_day;

  public TodoReminder(Long relative_time, Boolean is_all_day) {
    this(relative_time, is_all_day, ByteString.EMPTY);
  }

  public TodoReminder(Long relative_time, Boolean is_all_day, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.relative_time = relative_time;
    this.is_all_day = is_all_day;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.relative_time = relative_time;
    builder.is_all_day = is_all_day;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TodoReminder)) return false;
    TodoReminder o = (TodoReminder) other;
    // Internal.equals counts two nulls as equal, so a field absent on both sides does not make the
    // messages differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(relative_time, o.relative_time)
        && Internal.equals(is_all_day, o.is_all_day);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, so swapping the order of
      // these lines changes every cached hash.
      result = result * 37 + (relative_time != null ? relative_time.hashCode() : 0);
      result = result * 37 + (is_all_day != null ? is_all_day.hashCode() : 0);
      // The hash is cached only when it is nonzero in effect, since zero is read as "not computed"
      // on the next call.
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<TodoReminder, Builder> {
    public Long relative_time;

    public Boolean is_all_day;

    public Builder() {
    }

    public Builder relative_time(Long relative_time) {
      this.relative_time = relative_time;
      return this;
    }

    /**
     * Sets is_all_day; the name differs from the field, but this is the setter decode uses for tag
     * 2.
     */
    public Builder isAllDay(Boolean is_all_day) {
      this.is_all_day = is_all_day;
      return this;
    }

    @Override
    public TodoReminder build() {
      // Fields left unset stay null and are omitted from the encoded bytes.
      return new TodoReminder(relative_time, is_all_day, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<TodoReminder> implements MessageAdapterContract<TodoReminder> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TodoReminder.class);
    }

    @Override
    public int encodedSize(TodoReminder value) {
      // Example: relative_time 300 costs one key byte plus two varint bytes, which is 3, and
      // is_all_day true costs a key byte plus one value byte, which is 2, so the total is 5 plus
      // any unknown bytes.
      return (value.relative_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.relative_time) : 0)
          + (value.is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_all_day) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TodoReminder value) throws IOException {
      // Null fields are skipped here just as encodedSize skips them; this matching is what keeps
      // the length prefix right.
      if (value.relative_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.relative_time);
      if (value.is_all_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_all_day);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TodoReminder decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If a tag appears twice, the later value wins, because each decode overwrites the
          // builder field.
          case 1: builder.relative_time(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.isAllDay(ProtoAdapter.BOOL.decode(reader)); break;
          // Any tag other than 1 or 2 is kept so that encode can re-emit it.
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
