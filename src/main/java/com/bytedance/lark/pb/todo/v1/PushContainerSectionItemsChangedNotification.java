/*
 * Wraps a single repeated field, a list of TaskContainerSectionItem messages under tag 1, in an
 * immutable protobuf message and converts it to and from bytes. The private Adapter sizes, writes
 * and reads the message. Decoding appends each item to a Builder list, and build() hands that list
 * to the constructor, which freezes it; newBuilder reverses the step with a mutable copy.
 * RAW_TYPE_ADAPTER and ADAPTER hold one instance, the first typed as Adapter, which also
 * implements MessageAdapterContract. Both are set in the static block before the constructor's
 * super call needs ADAPTER.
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

public final class PushContainerSectionItemsChangedNotification extends Message<PushContainerSectionItemsChangedNotification, PushContainerSectionItemsChangedNotification.Builder> {
  public static final Adapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<PushContainerSectionItemsChangedNotification> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final List<TaskContainerSectionItem> task_container_section_items;

  static {
    Covode.recordClassIndex(45812);
    RAW_TYPE_ADAPTER = new Adapter();
    // Same object as RAW_TYPE_ADAPTER, so encoding through either gives identical bytes.
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public PushContainerSectionItemsChangedNotification(List<TaskContainerSectionItem> task_container_section_items) {
    this(task_container_section_items, ByteString.EMPTY);
  }

  public PushContainerSectionItemsChangedNotification(List<TaskContainerSectionItem> task_container_section_items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy that keeps the caller's item order; changes to the passed list
    // afterwards do not show here.
    this.task_container_section_items = Internal.immutableCopyOf("task_container_section_items", task_container_section_items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so adding or removing items there leaves this message
    // unchanged.
    builder.taskContainerSectionItems = Internal.copyOf("task_container_section_items", task_container_section_items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and a hex hash code, not the items.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<PushContainerSectionItemsChangedNotification> implements MessageAdapterContract<PushContainerSectionItemsChangedNotification> {
    static {
      Covode.recordClassIndex(45814);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushContainerSectionItemsChangedNotification.class);
    }
    @Override
    public int encodedSize(PushContainerSectionItemsChangedNotification value) {
      int size = 0;
      // Each item is sized as its own tag-1 record with a length prefix, and an empty list adds 0.
      // Example: two items of 3 bytes each cost (1 tag + 1 length + 3) × 2 = 10 bytes, which must
      // match what encode writes.
      size += TaskContainerSectionItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.task_container_section_items);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PushContainerSectionItemsChangedNotification value) throws IOException {
      // Writes the items in list order, each as a separate tag-1 record, followed by the saved
      // unknown bytes.
      TaskContainerSectionItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.task_container_section_items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushContainerSectionItemsChangedNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is one item appended in arrival order, so records scattered through
          // the input still form one list.
          case 1: builder.taskContainerSectionItems.add(TaskContainerSectionItem.ADAPTER.decode(reader)); break;
          // Other tags are decoded by their wire type and kept as unknown fields for re-encoding.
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

  public static final class Builder extends Message.Builder<PushContainerSectionItemsChangedNotification, Builder> {
    public List<TaskContainerSectionItem> taskContainerSectionItems;

    static {
      Covode.recordClassIndex(45813);
    }

    public Builder() {
      // An empty mutable list lets decode add to it directly and keeps build from receiving null.
      taskContainerSectionItems = Internal.newMutableList();
    }

    @Override
    public PushContainerSectionItemsChangedNotification build() {
      // buildUnknownFields supplies whatever unrecognized fields were collected; the constructor
      // then freezes the list.
      return new PushContainerSectionItemsChangedNotification(taskContainerSectionItems, super.buildUnknownFields());
    }
  }
}
