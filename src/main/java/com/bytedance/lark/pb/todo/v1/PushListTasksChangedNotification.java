/*
 * Holds a list of TaskContainerInfo messages as repeated field 1 of an immutable protobuf message,
 * and converts it to and from bytes. The private Adapter does the sizing, writing and reading.
 * Decoding appends each info to a Builder list and calls build(), which passes the list to the
 * constructor to be frozen; newBuilder returns a mutable copy. The static block creates a single
 * Adapter that serves as both RAW_TYPE_ADAPTER and ADAPTER before any instance needs it.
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

public final class PushListTasksChangedNotification extends Message<PushListTasksChangedNotification, PushListTasksChangedNotification.Builder> {
  public static final Adapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<PushListTasksChangedNotification> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final List<TaskContainerInfo> task_infos;

  static {
    Covode.recordClassIndex(45818);
    RAW_TYPE_ADAPTER = new Adapter();
    // ADAPTER and RAW_TYPE_ADAPTER are one instance.
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public PushListTasksChangedNotification(List<TaskContainerInfo> task_infos) {
    this(task_infos, ByteString.EMPTY);
  }

  public PushListTasksChangedNotification(List<TaskContainerInfo> task_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Freezes a copy of the list, keeping item order, so later edits to the source list do not
    // reach this message.
    this.task_infos = Internal.immutableCopyOf("task_infos", task_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy; edits there never alter this message.
    builder.taskInfos = Internal.copyOf("task_infos", task_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Reports only the class name and hash code, not the task infos.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<PushListTasksChangedNotification> implements MessageAdapterContract<PushListTasksChangedNotification> {
    static {
      Covode.recordClassIndex(45820);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushListTasksChangedNotification.class);
    }
    @Override
    public int encodedSize(PushListTasksChangedNotification value) {
      int size = 0;
      // One length-prefixed tag-1 record per info, or 0 for an empty list. Example: a single
      // 5-byte info costs 1 + 1 + 5 = 7 bytes, matching what encode writes.
      size += TaskContainerInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.task_infos);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PushListTasksChangedNotification value) throws IOException {
      // Infos are written in list order, each as its own tag-1 record, followed by the retained
      // unknown bytes.
      TaskContainerInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.task_infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushListTasksChangedNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record becomes one more info at the end of the list.
          case 1: builder.taskInfos.add(TaskContainerInfo.ADAPTER.decode(reader)); break;
          // Unrecognized fields are decoded by wire type and kept for the next encode.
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

  public static final class Builder extends Message.Builder<PushListTasksChangedNotification, Builder> {
    public List<TaskContainerInfo> taskInfos;

    static {
      Covode.recordClassIndex(45819);
    }

    public Builder() {
      // An empty mutable list lets decode add to it directly and keeps build from receiving null.
      taskInfos = Internal.newMutableList();
    }

    @Override
    public PushListTasksChangedNotification build() {
      return new PushListTasksChangedNotification(taskInfos, super.buildUnknownFields());
    }
  }
}
