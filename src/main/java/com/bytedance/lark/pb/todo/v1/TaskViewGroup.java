/*
 * Holds a single grouping key string under tag 1 as a protobuf message, together with its Wire
 * adapter and a builder offering a chained setter. The adapter writes the key only when it is
 * non-null. On decode it seeds an empty key, so a message without tag 1 still comes back with a
 * non-null field_key. Unknown tags are carried through in both directions as raw bytes.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TaskViewGroup extends Message<TaskViewGroup, TaskViewGroup.TaskViewGroupBuilder> {
  static {
    Covode.recordClassIndex(46114);
  }

  public static final ProtoAdapter<TaskViewGroup> ADAPTER = new TaskViewGroupAdapter();

  private static final long serialVersionUID = 0L;

  public final String field_key;

  public TaskViewGroup(String field_key) {
    this(field_key, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class doesn't read, and encode writes them back
   * after field_key.
   */
  public TaskViewGroup(String field_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.field_key = field_key;
  }

  @Override
  public TaskViewGroupBuilder newBuilder() {
    TaskViewGroupBuilder builder = new TaskViewGroupBuilder();
    builder.fieldKey = field_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class TaskViewGroupAdapter extends ProtoAdapter<TaskViewGroup> {
    static {
      Covode.recordClassIndex(46116);
    }

    TaskViewGroupAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskViewGroup.class);
    }

    @Override
    public int encodedSize(TaskViewGroup value) {
      // A key of "abc" costs one tag byte, one length byte and three bytes of text, 5 in all. A
      // null key costs 0, just as encode writes nothing for it.
      return (value.field_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.field_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskViewGroup value) throws IOException {
      if (value.field_key != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.field_key);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskViewGroup decode(ProtoReader reader) throws IOException {
      TaskViewGroupBuilder builder = new TaskViewGroupBuilder();
      // Because this default is non-null, re-encoding a decoded message always writes tag 1, even
      // when the input omitted it.
      builder.fieldKey = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins.
          case 1: builder.fieldKey = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildTaskViewGroup();
    }
  }

  public static final class TaskViewGroupBuilder extends Message.Builder<TaskViewGroup, TaskViewGroupBuilder> {
    static {
      Covode.recordClassIndex(46115);
    }

    public String fieldKey;

    public TaskViewGroupBuilder() {
    }

    @Override
    public TaskViewGroup build() {
      return buildTaskViewGroup();
    }

    public TaskViewGroupBuilder setFieldKey(String fieldKey) {
      this.fieldKey = fieldKey;
      return this;
    }

    public TaskViewGroup buildTaskViewGroup() {
      return new TaskViewGroup(fieldKey, super.buildUnknownFields());
    }
  }
}
