/*
 * Pairs one optional TaskContainer (tag 1) with a repeated list of TaskContainerSectionRef (tag 2)
 * in one protobuf message. Nested encoding and decoding go through each type's own ADAPTER. The
 * Builder holds a mutable list that decode appends to, and the message keeps an immutable copy of
 * it.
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

public final class TaskContainerSectionItem extends Message<TaskContainerSectionItem, TaskContainerSectionItem.Builder> {
  public static final ProtoAdapter<TaskContainerSectionItem> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public final TaskContainer container;

  public final List<TaskContainerSectionRef> refs;

  public TaskContainerSectionItem(TaskContainer container, List<TaskContainerSectionRef> refs) {
    this(container, refs, ByteString.EMPTY);
  }

  public TaskContainerSectionItem(TaskContainer container, List<TaskContainerSectionRef> refs,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given; a null container is simply not encoded.
    this.container = container;
    // The immutable copy keeps the message's list independent of the caller's list.
    this.refs = Internal.immutableCopyOf("refs", refs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.container = container;
    // A mutable copy lets builder edits proceed without altering this message.
    builder.refs = Internal.copyOf("refs", refs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskContainerSectionItem, Builder> {
    public TaskContainer container;

    public List<TaskContainerSectionRef> refs;

    public Builder() {
      // Empty mutable list ready for setRefs to replace or for decode to append into.
      refs = Internal.newMutableList();
    }

    public Builder setRefs(List<TaskContainerSectionRef> refs) {
      // Rejects null elements before storing; the caller's list itself is kept until build makes
      // an immutable copy, so later edits to it before building still show up.
      Internal.checkElementsNotNull(refs);
      this.refs = refs;
      return this;
    }

    public Builder setContainer(TaskContainer container) {
      this.container = container;
      return this;
    }

    /**
     * Build the {@link TaskContainerSectionItem}.
     */
    public TaskContainerSectionItem buildItem() {
      return new TaskContainerSectionItem(container, refs, super.buildUnknownFields());
    }

    @Override
    public TaskContainerSectionItem build() {
      return buildItem();
    }
  }

  private static final class Adapter extends ProtoAdapter<TaskContainerSectionItem> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskContainerSectionItem.class);
    }

    @Override
    public int encodedSize(TaskContainerSectionItem value) {
      // The container is counted only when non-null; refs add per-element overhead and 0 bytes
      // when empty.
      return (value.container != null ? TaskContainer.ADAPTER.encodedSizeWithTag(1, value.container) : 0)
        + TaskContainerSectionRef.ADAPTER.asRepeated().encodedSizeWithTag(2, value.refs)
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskContainerSectionItem value) throws IOException {
      if (value.container != null) {
        TaskContainer.ADAPTER.encodeWithTag(writer, 1, value.container);
      }
      // Writes each ref as a separate tag-2 entry in list order.
      TaskContainerSectionRef.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.refs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskContainerSectionItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Unlike the scalar fields of the sibling messages, container gets no default and stays
          // null when tag 1 is absent; a second tag 1 replaces the first.
          case 1: builder.container = TaskContainer.ADAPTER.decode(reader); break;
          // Each tag-2 entry appends one decoded ref, keeping wire order.
          case 2: builder.refs.add(TaskContainerSectionRef.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are saved as unknown fields for re-encoding.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // Builds through the constructor, which copies refs into an immutable list.
      return builder.buildItem();
    }
  }

  static {
    // Runs once when the class loads, registering the given class index with Covode.
    Covode.recordClassIndex(45988);
  }
}
