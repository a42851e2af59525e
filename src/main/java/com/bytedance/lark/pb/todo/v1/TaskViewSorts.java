/*
 * Wraps an ordered list of TaskViewSort entries, each written as a length-delimited message under
 * tag 1, so the list order on the wire is the order of the sort keys. The Adapter reads each
 * repeated tag 1 into one more entry and keeps other tags as unknown fields. The Builder collects
 * the entries, and build turns them into an immutable copy held by the message.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class TaskViewSorts extends Message<TaskViewSorts, TaskViewSorts.Builder> {
  static {
    Covode.recordClassIndex(46126);
  }

  public static final ProtoAdapter<TaskViewSorts> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public final List<TaskViewSort> sorts;

  public TaskViewSorts(List<TaskViewSort> sorts) {
    this(sorts, ByteString.EMPTY);
  }

  /**
   * sorts is stored as an immutable copy, so later changes to the given list do not reach this
   * message.
   */
  public TaskViewSorts(List<TaskViewSort> sorts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sorts = Internal.immutableCopyOf("sorts", sorts);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so edits to it leave this message alone.
    builder.sorts = Internal.copyOf("sorts", sorts);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<TaskViewSorts> {
    static {
      Covode.recordClassIndex(46128);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskViewSorts.class);
    }

    @Override
    public int encodedSize(TaskViewSorts value) {
      // The size is the sum over all entries of a tag byte, a length prefix and the entry's own
      // encoded size; an empty list adds 0.
      return TaskViewSort.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sorts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskViewSorts value) throws IOException {
      TaskViewSort.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sorts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskViewSorts decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 decodes one nested TaskViewSort with that type's own presets and appends
          // it, which keeps the wire order and any duplicates.
          case 1: builder.sorts.add(TaskViewSort.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }
  }

  public static final class Builder extends Message.Builder<TaskViewSorts, Builder> {
    static {
      Covode.recordClassIndex(46127);
    }

    public List<TaskViewSort> sorts;

    /**
     * Starts with an empty mutable list for decode to append to.
     */
    public Builder() {
      sorts = Internal.newMutableList();
    }

    public TaskViewSorts buildMessage() {
      return new TaskViewSorts(sorts, super.buildUnknownFields());
    }

    @Override
    public TaskViewSorts build() {
      return buildMessage();
    }

    /**
     * Rejects a list that contains a null element, then keeps the caller's list itself. The list
     * is copied only at build, so changes the caller makes before then show up in the built
     * message.
     */
    public Builder setSorts(List<TaskViewSort> sorts) {
      Internal.checkElementsNotNull(sorts);
      this.sorts = sorts;
      return this;
    }
  }
}
