/*
 * A Wire protobuf message holding a repeated TaskListEvent list as field 1 and a PageResult as
 * field 2. Decoding appends one event per tag-1 record to the Builder's list and sets page_result
 * from tag 2; build hands the list to the constructor, which keeps an immutable copy. encode
 * writes every event, then page_result if present, then the unknown bytes, and encodedSize must
 * add up the same parts. newBuilder gives the builder a mutable copy of the list, so edits through
 * the builder never touch the built message.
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
import java.util.List;

import okio.ByteString;

/**
 * A page of a task list's activity history.
 */
public final class ListTaskListEventsResponse extends Message<ListTaskListEventsResponse, ListTaskListEventsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ListTaskListEventsResponse> ADAPTER = new Adapter();

  /**
   * Immutable after construction; an empty list means no events and produces no field-1 bytes.
   */
  public final List<TaskListEvent> events;

  public final PageResult page_result;

  public ListTaskListEventsResponse(List<TaskListEvent> events, PageResult page_result) {
    this(events, page_result, ByteString.EMPTY);
  }

  public ListTaskListEventsResponse(List<TaskListEvent> events, PageResult page_result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire's immutableCopyOf keeps a read-only copy, so later changes to the caller's or builder's
    // list do not reach this message.
    this.events = Internal.immutableCopyOf("events", events);
    this.page_result = page_result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so events can be added through the builder without affecting this message.
    builder.events = Internal.copyOf("events", events);
    builder.page_result = page_result;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ListTaskListEventsResponse)) return false;
    ListTaskListEventsResponse o = (ListTaskListEventsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(events, o.events)
        && Internal.equals(page_result, o.page_result);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // List hashing depends on element order, so the same events in another order give a
      // different hash.
      result = result * 37 + (events != null ? events.hashCode() : 0);
      result = result * 37 + (page_result != null ? page_result.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<ListTaskListEventsResponse, Builder> {
    /**
     * Starts as an empty mutable list so that decode can append to it directly without a null
     * check.
     */
    public List<TaskListEvent> events = Internal.newMutableList();

    public PageResult page_result;

    public Builder() {
    }

    public Builder events(List<TaskListEvent> events) {
      // Rejects lists that contain a null element; the list itself is kept by reference, not
      // copied, until build.
      Internal.checkElementsNotNull(events);
      this.events = events;
      return this;
    }

    public Builder page_result(PageResult page_result) {
      this.page_result = page_result;
      return this;
    }

    @Override
    public ListTaskListEventsResponse build() {
      return new ListTaskListEventsResponse(events, page_result, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ListTaskListEventsResponse> implements MessageAdapterContract<ListTaskListEventsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ListTaskListEventsResponse.class);
    }

    @Override
    public int encodedSize(ListTaskListEventsResponse value) {
      // The repeated adapter sums one tagged record per event, so with two events field 1 counts
      // twice and with none it counts 0.
      return TaskListEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events)
          + (value.page_result != null ? PageResult.ADAPTER.encodedSizeWithTag(2, value.page_result) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ListTaskListEventsResponse value) throws IOException {
      // Each event is written as its own tag-1 record, in list order.
      TaskListEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events);
      if (value.page_result != null) PageResult.ADAPTER.encodeWithTag(writer, 2, value.page_result);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ListTaskListEventsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Appends rather than replaces, so events build up in wire order across repeated tag-1
          // records.
          case 1: builder.events.add(TaskListEvent.ADAPTER.decode(reader)); break;
          // A repeated tag 2 calls the setter again, and the last PageResult read wins.
          case 2: builder.page_result(PageResult.ADAPTER.decode(reader)); break;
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
