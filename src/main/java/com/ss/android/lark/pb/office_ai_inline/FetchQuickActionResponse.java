/*
 * Wraps a list of QuickAction messages as an immutable Wire protobuf response. Builder.actions
 * gathers them, and build() hands the list and any buffered unknown fields to the constructor,
 * which fixes the list; newBuilder() reverses this. The Adapter writes every action as a separate
 * field-1 record through QuickAction's own adapter, so the response's size and bytes are made from
 * each action's encoding.
 */
package com.ss.android.lark.pb.office_ai_inline;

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
 * The quick actions of a scenario.
 */
public final class FetchQuickActionResponse extends Message<FetchQuickActionResponse, FetchQuickActionResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FetchQuickActionResponse> ADAPTER = new Adapter();

  /**
   * Holds the actions in the order they were added or decoded. The list is empty, not null, when
   * the input has no field 1.
   */
  public final List<QuickAction> mactions;

  public FetchQuickActionResponse(List<QuickAction> mactions) {
    this(mactions, ByteString.EMPTY);
  }

  public FetchQuickActionResponse(List<QuickAction> mactions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An unmodifiable copy, so the builder's list can keep changing without affecting this
    // response.
    this.mactions = Internal.immutableCopyOf("mactions", mactions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actions = Internal.copyOf("mactions", mactions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FetchQuickActionResponse, Builder> {
    /**
     * Mutable from the start so decode can add each decoded action to it.
     */
    public List<QuickAction> actions = Internal.newMutableList();

    public Builder() {
    }

    public Builder actions(List<QuickAction> actions) {
      // The list is kept by reference, and build() makes the copy.
      Internal.checkElementsNotNull(actions);
      this.actions = actions;
      return this;
    }

    @Override
    public FetchQuickActionResponse build() {
      return new FetchQuickActionResponse(actions, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FetchQuickActionResponse> implements MessageAdapterContract<FetchQuickActionResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FetchQuickActionResponse.class);
    }

    @Override
    public int encodedSize(FetchQuickActionResponse value) {
      // Each element is sized with its own tag and length prefix. An empty list contributes 0, so
      // an empty response with no unknown fields encodes to zero bytes.
      return QuickAction.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mactions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FetchQuickActionResponse value) throws IOException {
      QuickAction.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mactions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FetchQuickActionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each field-1 record decodes to one action and is appended, so order on the wire
          // becomes order in the list.
          case 1: builder.actions.add(QuickAction.ADAPTER.decode(reader)); break;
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
