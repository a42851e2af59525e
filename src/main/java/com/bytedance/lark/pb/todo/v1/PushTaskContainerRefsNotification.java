/*
 * Wraps a list of TaskContainerRef messages, repeated field 1, in an immutable protobuf message
 * and turns it into bytes and back. The private Adapter computes the size, writes and reads the
 * message. Decoding appends refs to a Builder list, and build() passes that list to the
 * constructor, which keeps an unmodifiable copy; newBuilder hands back a mutable copy for edits. A
 * single Adapter, created in the static block before any constructor uses it, is exposed as both
 * RAW_TYPE_ADAPTER and ADAPTER.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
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

public final class PushTaskContainerRefsNotification extends Message<PushTaskContainerRefsNotification, PushTaskContainerRefsNotification.Builder> {
  public static final Adapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<PushTaskContainerRefsNotification> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final List<TaskContainerRef> task_container_refs;

  static {
    Covode.recordClassIndex(45821);
    RAW_TYPE_ADAPTER = new Adapter();
    // One shared adapter instance under two declared types.
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public PushTaskContainerRefsNotification(List<TaskContainerRef> task_container_refs) {
    this(task_container_refs, ByteString.EMPTY);
  }

  public PushTaskContainerRefsNotification(List<TaskContainerRef> task_container_refs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies the list into an unmodifiable one, keeping order, so the caller's list stays
    // independent of this message.
    this.task_container_refs = Internal.immutableCopyOf("task_container_refs", task_container_refs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so changing it cannot affect this message.
    builder.taskContainerRefs = Internal.copyOf("task_container_refs", task_container_refs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints the class name and hash code but no refs.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<PushTaskContainerRefsNotification> implements MessageAdapterContract<PushTaskContainerRefsNotification> {
    static {
      Covode.recordClassIndex(45823);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushTaskContainerRefsNotification.class);
    }
    @Override
    public int encodedSize(PushTaskContainerRefsNotification value) {
      int size = 0;
      // Counts a tag byte, a length prefix and the body for each ref; an empty list adds 0.
      // Example: three 2-byte refs give (1 + 1 + 2) × 3 = 12 bytes, the same bytes encode writes.
      size += TaskContainerRef.ADAPTER.asRepeated().encodedSizeWithTag(1, value.task_container_refs);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PushTaskContainerRefsNotification value) throws IOException {
      // Refs go out in list order as separate tag-1 records, then the unknown bytes.
      TaskContainerRef.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.task_container_refs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushTaskContainerRefsNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one ref, so the list keeps the order the refs arrived in.
          case 1: builder.taskContainerRefs.add(TaskContainerRef.ADAPTER.decode(reader)); break;
          // Tags other than 1 are kept as unknown fields, decoded by their wire type.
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

  public static final class Builder extends Message.Builder<PushTaskContainerRefsNotification, Builder> {
    public List<TaskContainerRef> taskContainerRefs;

    static {
      Covode.recordClassIndex(45822);
    }

    public Builder() {
      // Starts empty so decode can add refs immediately and an untouched builder builds an empty
      // list.
      taskContainerRefs = Internal.newMutableList();
    }

    @Override
    public PushTaskContainerRefsNotification build() {
      // Unknown fields collected during decode travel into the new message along with the refs.
      return new PushTaskContainerRefsNotification(taskContainerRefs, super.buildUnknownFields());
    }
  }
}
