/*
 * Holds one protobuf message with a string in tag 1 and a repeated list of QuickAction messages in
 * tag 2, and converts it to and from the wire format with the Wire library. The message calls its
 * fields mround_id and mquick_actions while the Builder calls them round_id and quick_actions, and
 * newBuilder and build map one set onto the other. An instance keeps its list through
 * Internal.immutableCopyOf, while the Builder holds a mutable list that decode appends to. Tags
 * other than 1 and 2 are kept as raw unknown fields and written back after the known ones.
 */
package com.bytedance.lark.pb.im.v1;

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
 * The quick actions offered after a round, with the round they are for.
 */
public final class GetAIRoundQuickActionResponse extends Message<GetAIRoundQuickActionResponse, GetAIRoundQuickActionResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetAIRoundQuickActionResponse> ADAPTER = new Adapter();

  public final String mround_id;

  public final List<com.ss.android.lark.pb.office_ai.QuickAction> mquick_actions;

  public GetAIRoundQuickActionResponse(String mround_id, List<com.ss.android.lark.pb.office_ai.QuickAction> mquick_actions) {
    this(mround_id, mquick_actions, ByteString.EMPTY);
  }

  public GetAIRoundQuickActionResponse(String mround_id, List<com.ss.android.lark.pb.office_ai.QuickAction> mquick_actions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mround_id = mround_id;
    // Internal.immutableCopyOf rejects a null list, so a caller must pass at least an empty one.
    this.mquick_actions = Internal.immutableCopyOf("mquick_actions", mquick_actions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.round_id = mround_id;
    // Internal.copyOf gives the Builder a mutable list, so adding to it leaves this instance's
    // list untouched.
    builder.quick_actions = Internal.copyOf("mquick_actions", mquick_actions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetAIRoundQuickActionResponse, Builder> {
    public String round_id;

    /**
     * Starts empty and mutable so that decode can add to it without a null check.
     */
    public List<com.ss.android.lark.pb.office_ai.QuickAction> quick_actions = Internal.newMutableList();

    public Builder() {
    }

    public Builder round_id(String round_id) {
      this.round_id = round_id;
      return this;
    }

    /**
     * A null element fails here, but the list itself is stored as given, so changes the caller
     * makes to it before build show up in the result.
     */
    public Builder quick_actions(List<com.ss.android.lark.pb.office_ai.QuickAction> quick_actions) {
      Internal.checkElementsNotNull(quick_actions);
      this.quick_actions = quick_actions;
      return this;
    }

    @Override
    public GetAIRoundQuickActionResponse build() {
      return new GetAIRoundQuickActionResponse(round_id, quick_actions, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetAIRoundQuickActionResponse> implements MessageAdapterContract<GetAIRoundQuickActionResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAIRoundQuickActionResponse.class);
    }

    @Override
    public int encodedSize(GetAIRoundQuickActionResponse value) {
      // The repeated adapter counts one tagged record per element: two actions that encode to 10
      // bytes each give 2 × (1 key + 1 length + 10) = 24, and an empty list gives 0.
      return (value.mround_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mround_id) : 0)
          + com.ss.android.lark.pb.office_ai.QuickAction.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mquick_actions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAIRoundQuickActionResponse value) throws IOException {
      if (value.mround_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mround_id);
      com.ss.android.lark.pb.office_ai.QuickAction.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mquick_actions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAIRoundQuickActionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.round_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.round_id = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-2 record adds one element in read order, even when records of other tags come
          // between them.
          case 2: builder.quick_actions.add(com.ss.android.lark.pb.office_ai.QuickAction.ADAPTER.decode(reader)); break;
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
