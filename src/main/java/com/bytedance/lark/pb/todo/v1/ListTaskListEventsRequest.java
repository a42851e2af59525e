/*
 * A Wire protobuf message with a container guid as string field 1 and a PageParam as message field
 * 2. The Adapter's decode fills a Builder tag by tag and calls build; encode writes each non-null
 * field with its tag and then appends the unknown bytes, while encodedSize adds up the same parts.
 * Either field may be null, which means it is left out of the encoding, and newBuilder copies both
 * fields and the unknown bytes so an edited copy starts from this instance's state.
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
 * Asks for a page of a task list's activity history, newest first.
 */
public final class ListTaskListEventsRequest extends Message<ListTaskListEventsRequest, ListTaskListEventsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ListTaskListEventsRequest> ADAPTER = new Adapter();

  /**
   * Null when the request carries no guid; encode then writes no field 1.
   */
  public final String container_guid;

  /**
   * Null when absent; it is then neither encoded nor counted in the size.
   */
  public final PageParam page_param;

  public ListTaskListEventsRequest(String container_guid, PageParam page_param) {
    this(container_guid, page_param, ByteString.EMPTY);
  }

  public ListTaskListEventsRequest(String container_guid, PageParam page_param, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.container_guid = container_guid;
    this.page_param = page_param;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.container_guid = container_guid;
    builder.page_param = page_param;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ListTaskListEventsRequest)) return false;
    ListTaskListEventsRequest o = (ListTaskListEventsRequest) other;
    // Internal.equals treats two nulls as equal, so requests that both omit a field still match on
    // it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(container_guid, o.container_guid)
        && Internal.equals(page_param, o.page_param);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with factor 37 and null counts as 0; for unknown hash 1, guid hash
      // 2 and no page_param this gives (1*37+2)*37+0 = 1443.
      result = result * 37 + (container_guid != null ? container_guid.hashCode() : 0);
      result = result * 37 + (page_param != null ? page_param.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<ListTaskListEventsRequest, Builder> {
    public String container_guid;

    public PageParam page_param;

    public Builder() {
    }

    public Builder container_guid(String container_guid) {
      this.container_guid = container_guid;
      return this;
    }

    public Builder page_param(PageParam page_param) {
      this.page_param = page_param;
      return this;
    }

    @Override
    public ListTaskListEventsRequest build() {
      // No field is required here: nulls go straight into the message.
      return new ListTaskListEventsRequest(container_guid, page_param, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ListTaskListEventsRequest> implements MessageAdapterContract<ListTaskListEventsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ListTaskListEventsRequest.class);
    }

    @Override
    public int encodedSize(ListTaskListEventsRequest value) {
      // Must agree with encode byte for byte: a null field costs 0, a set one its tagged size, and
      // the unknown bytes are added at the end.
      return (value.container_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.container_guid) : 0)
          + (value.page_param != null ? PageParam.ADAPTER.encodedSizeWithTag(2, value.page_param) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ListTaskListEventsRequest value) throws IOException {
      // Known fields are written in tag order, and the unknown bytes are appended after them, so
      // on re-encode unknown fields follow fields 1 and 2.
      if (value.container_guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.container_guid);
      if (value.page_param != null) PageParam.ADAPTER.encodeWithTag(writer, 2, value.page_param);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ListTaskListEventsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Repeating tag 1 or 2 calls the setter again, so the last occurrence on the wire
          // replaces any earlier one.
          case 1: builder.container_guid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.page_param(PageParam.ADAPTER.decode(reader)); break;
          // Any other tag is kept as unknown data under its wire type so that encode reproduces
          // it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage; it closes this message's length-delimited span before build runs.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
