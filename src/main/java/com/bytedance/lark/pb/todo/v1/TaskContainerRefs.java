/*
 * Wraps a repeated list of TaskContainerRef messages under tag 1. Each element is encoded through
 * TaskContainerRef.ADAPTER. Tags it does not know are kept as unknown fields, as in the element
 * type.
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

public final class TaskContainerRefs extends Message<TaskContainerRefs, TaskContainerRefs.Builder> {
  public static final ProtoAdapter<TaskContainerRefs> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public final List<TaskContainerRef> task_container_refs;

  public TaskContainerRefs(List<TaskContainerRef> task_container_refs) {
    this(task_container_refs, ByteString.EMPTY);
  }

  public TaskContainerRefs(List<TaskContainerRef> task_container_refs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so later changes to the caller's list do not reach the message.
    this.task_container_refs = Internal.immutableCopyOf("task_container_refs", task_container_refs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy; editing builder.taskContainerRefs leaves this
    // message's list untouched.
    builder.taskContainerRefs = Internal.copyOf("task_container_refs", task_container_refs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskContainerRefs, Builder> {
    public List<TaskContainerRef> taskContainerRefs;

    public Builder() {
      // Starts with an empty mutable list so decode can append into it directly.
      taskContainerRefs = Internal.newMutableList();
    }

    /**
     * Build the {@link TaskContainerRefs}.
     */
    public TaskContainerRefs buildRefs() {
      return new TaskContainerRefs(taskContainerRefs, super.buildUnknownFields());
    }

    @Override
    public TaskContainerRefs build() {
      return buildRefs();
    }
  }

  private static final class Adapter extends ProtoAdapter<TaskContainerRefs> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskContainerRefs.class);
    }

    @Override
    public int encodedSize(TaskContainerRefs value) {
      // The repeated adapter adds the tag and length overhead once per element; an empty list
      // contributes 0 bytes.
      return TaskContainerRef.ADAPTER.asRepeated().encodedSizeWithTag(1, value.task_container_refs)
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskContainerRefs value) throws IOException {
      // Each element is written as its own tag-1 entry in list order; nothing is written for an
      // empty list.
      TaskContainerRef.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.task_container_refs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskContainerRefs decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry appends one element, so order on the wire becomes list order; an
          // absent field leaves the list empty, not null.
          case 1: builder.taskContainerRefs.add(TaskContainerRef.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // The builder's list is copied into an immutable list by the constructor.
      return builder.buildRefs();
    }
  }

  static {
    Covode.recordClassIndex(45982);
  }
}
