/*
 * Defines Wire protocol buffer messages for a task history record and its nested reminder change,
 * each paired with a ProtoAdapter that sizes, encodes and decodes it. Record declares no fields,
 * so its adapter keeps every tag it reads as unknown-field bytes and writes those bytes back out.
 * ReminderRecord holds three optional booleans on tags 1 to 3. Its encode and encodedSize skip any
 * null field, and its decode fills a Builder and then calls build(). Instances are immutable: to
 * change one, call newBuilder(), which copies every field and the unknown fields, edit the
 * builder, then call build().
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
 * A record of a task's history.
 */
public final class Record extends Message<Record, Record.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Record> ADAPTER = new Adapter();

  public Record() {
    // An empty ByteString means no content; such a Record encodes to zero bytes, because
    // encodedSize returns only the unknown-field size.
    this(ByteString.EMPTY);
  }

  public Record(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carrying the unknown fields over lets build() on an untouched builder return an equal
    // Record, since equality compares nothing else.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Record)) return false;
    Record o = (Record) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // The base class field caches the hash, and 0 means not yet computed, so a real hash of 0 is
    // recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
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

  public static final class Builder extends Message.Builder<Record, Builder> {
    public Builder() {
    }

    @Override
    public Record build() {
      return new Record(super.buildUnknownFields());
    }
  }

  /**
   * A change of a task's reminder, with the all-day flag of each side.
   */
  public static final class ReminderRecord extends Message<ReminderRecord, ReminderRecord.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ReminderRecord> ADAPTER = new Adapter();

    /**
     * Null means tag 1 was absent; it is then neither sized nor written, so null and false stay
     * distinct on the wire.
     */
    public final Boolean added_is_all_day;

    public final Boolean deleted_is_all_day;

    public final Boolean updated_is_all_day;

    public ReminderRecord(Boolean added_is_all_day, Boolean deleted_is_all_day, Boolean updated_is_all_day) {
      this(added_is_all_day, deleted_is_all_day, updated_is_all_day, ByteString.EMPTY);
    }

    public ReminderRecord(Boolean added_is_all_day, Boolean deleted_is_all_day, Boolean updated_is_all_day, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.added_is_all_day = added_is_all_day;
      this.deleted_is_all_day = deleted_is_all_day;
      this.updated_is_all_day = updated_is_all_day;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.added_is_all_day = added_is_all_day;
      builder.deleted_is_all_day = deleted_is_all_day;
      builder.updated_is_all_day = updated_is_all_day;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ReminderRecord)) return false;
      ReminderRecord o = (ReminderRecord) other;
      // Internal.equals matches two nulls, so an absent flag equals only another absent flag,
      // never false.
      return unknownFields().equals(o.unknownFields())
        && Internal.equals(added_is_all_day, o.added_is_all_day)
        && Internal.equals(deleted_is_all_day, o.deleted_is_all_day)
        && Internal.equals(updated_is_all_day, o.updated_is_all_day);
    }

    @Override
    public int hashCode() {
      int result = super.hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Each field is folded in with multiplier 37, with null counting as 0. With unknown-field
        // hash h, added true and the other two null, the result is ((h*37+1231)*37)*37, since
        // Boolean.TRUE.hashCode() is 1231.
        result = result * 37 + (added_is_all_day != null ? added_is_all_day.hashCode() : 0);
        result = result * 37 + (deleted_is_all_day != null ? deleted_is_all_day.hashCode() : 0);
        result = result * 37 + (updated_is_all_day != null ? updated_is_all_day.hashCode() : 0);
        super.hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }

    public static final class Builder extends Message.Builder<ReminderRecord, Builder> {
      public Boolean added_is_all_day;

      public Boolean deleted_is_all_day;

      public Boolean updated_is_all_day;

      public Builder() {
      }

      public Builder added_is_all_day(Boolean added_is_all_day) {
        this.added_is_all_day = added_is_all_day;
        return this;
      }

      public Builder deleted_is_all_day(Boolean deleted_is_all_day) {
        this.deleted_is_all_day = deleted_is_all_day;
        return this;
      }

      public Builder updated_is_all_day(Boolean updated_is_all_day) {
        this.updated_is_all_day = updated_is_all_day;
        return this;
      }

      @Override
      public ReminderRecord build() {
        return new ReminderRecord(added_is_all_day, deleted_is_all_day, updated_is_all_day, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<ReminderRecord> implements MessageAdapterContract<ReminderRecord> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, ReminderRecord.class);
      }

      @Override
      public int encodedSize(ReminderRecord value) {
        // Must agree with encode byte for byte. For example, added_is_all_day true alone costs one
        // key byte for tag 1 plus one value byte, 2 bytes, plus any unknown bytes.
        return (value.added_is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.added_is_all_day) : 0)
          + (value.deleted_is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.deleted_is_all_day) : 0)
          + (value.updated_is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.updated_is_all_day) : 0)
          + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReminderRecord value) throws IOException {
        if (value.added_is_all_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.added_is_all_day);
        if (value.deleted_is_all_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.deleted_is_all_day);
        if (value.updated_is_all_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.updated_is_all_day);
        // Unknown fields are written after the known tags, so unknown tags that arrived between
        // known ones move to the end on re-encode.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReminderRecord decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token must go back to endMessage after the loop so the reader returns to the
        // enclosing message's bounds.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // A repeated tag calls the setter again, so the last value read wins.
            case 1: builder.added_is_all_day(ProtoAdapter.BOOL.decode(reader)); break;
            case 2: builder.deleted_is_all_day(ProtoAdapter.BOOL.decode(reader)); break;
            case 3: builder.updated_is_all_day(ProtoAdapter.BOOL.decode(reader)); break;
            default: {
              // Other tags are read with the raw adapter for their wire type and kept, so they
              // survive a decode and re-encode.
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

  private static final class Adapter extends ProtoAdapter<Record> implements MessageAdapterContract<Record> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Record.class);
    }

    @Override
    public int encodedSize(Record value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Record value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Record decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no declared tags, every tag lands here and the whole body is kept as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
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
