/*
 * Wraps one repeated 32-bit integer field, tag 1, in an immutable protobuf message built with the
 * Wire library. The Builder collects values in a mutable list, and build passes that list to the
 * constructor, which stores an unmodifiable copy. newBuilder goes the other way, copying the list
 * back into a mutable one so edits to the Builder never reach the message. The Adapter reads each
 * tag-1 entry as a single value appended to the Builder list and keeps other tags as unknown
 * fields. On output it writes the values first, then the retained unknown bytes.
 */
package com.bytedance.lark.pb.feed.v1;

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
 * The actions a filter's menu offers.
 */
public final class FilterRealAction extends Message<FilterRealAction, FilterRealAction.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FilterRealAction> ADAPTER = new Adapter();

  /**
   * Never null after construction; an empty list means no values, and the codes in it are not
   * range-checked here.
   */
  public final List<Integer> actions;

  public FilterRealAction(List<Integer> actions) {
    this(actions, ByteString.EMPTY);
  }

  public FilterRealAction(List<Integer> actions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actions = Internal.immutableCopyOf("actions", actions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actions = Internal.copyOf("actions", actions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FilterRealAction, Builder> {
    public List<Integer> actions;

    public Builder() {
      // Starts as an empty mutable list so decode can append to it directly without going through
      // the setter.
      actions = Internal.newMutableList();
    }

    public Builder actions(List<Integer> actions) {
      Internal.checkElementsNotNull(actions);
      // Stores the caller's list itself, so later changes to that list still show up until build
      // copies it.
      this.actions = actions;
      return this;
    }

    @Override
    public FilterRealAction build() {
      return new FilterRealAction(actions, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FilterRealAction> implements MessageAdapterContract<FilterRealAction> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FilterRealAction.class);
    }

    @Override
    public int encodedSize(FilterRealAction value) {
      // Each element is written under its own tag, so [1, 2] costs four bytes: a one-byte tag plus
      // a one-byte varint per value; a negative value takes ten varint bytes.
      return ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, value.actions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FilterRealAction value) throws IOException {
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.actions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FilterRealAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.actions.add(ProtoAdapter.INT32.decode(reader)); break;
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
