/*
 * Defines a Wire message for a task container: three optional strings on tags 1 to 3 and an
 * optional 64-bit number on tag 4. Its adapter's encode, encodedSize and decode all follow that
 * one tag layout. Null fields are skipped on the wire, decode fills a Builder field by field, and
 * unknown tags are kept and written after the known ones. Instances are immutable; newBuilder()
 * copies every field so a caller can change one and build() a new instance.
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
 * A task list (or another container of tasks).
 */
public final class TaskContainer extends Message<TaskContainer, TaskContainer.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TaskContainer> ADAPTER = new Adapter();

  public final String key;

  public final String guid;

  public final String name;

  /**
   * Null means tag 4 was absent, while zero is a real value that is still written, so the two stay
   * distinct after a round trip.
   */
  public final Long delete_milli_time;

  public TaskContainer(String key, String guid, String name, Long delete_milli_time) {
    this(key, guid, name, delete_milli_time, ByteString.EMPTY);
  }

  public TaskContainer(String key, String guid, String name, Long delete_milli_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.guid = guid;
    this.name = name;
    this.delete_milli_time = delete_milli_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.guid = guid;
    builder.name = name;
    builder.delete_milli_time = delete_milli_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TaskContainer)) return false;
    TaskContainer o = (TaskContainer) other;
    // Internal.equals matches two nulls, so an absent field equals only another absent field;
    // unknown fields take part too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(key, o.key)
        && Internal.equals(guid, o.guid)
        && Internal.equals(name, o.name)
        && Internal.equals(delete_milli_time, o.delete_milli_time);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in with multiplier 37 in declaration order, with null counting as 0, so
      // reordering these lines changes the hash.
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (guid != null ? guid.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (delete_milli_time != null ? delete_milli_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<TaskContainer, Builder> {
    public String key;

    public String guid;

    public String name;

    public Long delete_milli_time;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder guid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder delete_milli_time(Long delete_milli_time) {
      this.delete_milli_time = delete_milli_time;
      return this;
    }

    @Override
    public TaskContainer build() {
      return new TaskContainer(key, guid, name, delete_milli_time, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<TaskContainer> implements MessageAdapterContract<TaskContainer> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskContainer.class);
    }

    @Override
    public int encodedSize(TaskContainer value) {
      // Mirrors encode exactly. For example, name "ab" alone costs 1 key byte, 1 length byte and 2
      // data bytes, 4 in all, and delete_milli_time 0 adds 1 key byte and 1 value byte. A negative
      // delete_milli_time takes 10 value bytes, since INT64 is a plain varint.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.guid) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
          + (value.delete_milli_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.delete_milli_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskContainer value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.guid);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      if (value.delete_milli_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.delete_milli_time);
      // Unknown fields go last, so unknown tags that arrived between known ones move after them on
      // re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskContainer decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A tag seen twice calls the setter again, so the last value read wins.
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.delete_milli_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are read with the raw adapter for their wire type and stored,
            // so they survive re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage; without it the reader would stay limited to this message's
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
