/*
 * Carries an ordered list of QuickAction messages and converts it to and from protobuf bytes. A
 * Builder starts with an empty list that decode appends to directly, while the quick_actions
 * setter swaps in the caller's list after checking its elements. build passes whichever list the
 * Builder holds to the constructor, which runs it through Internal.immutableCopyOf. The adapter
 * writes the list as repeated field 1, so each entry gets its own tag and order is kept.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * The inline AI's quick actions, in the order the panel shows them.
 */
public final class MailAIGetQuickActionsResponse extends com.squareup.wire.Message<MailAIGetQuickActionsResponse, MailAIGetQuickActionsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailAIGetQuickActionsResponse> ADAPTER = new ProtoAdapter_MailAIGetQuickActionsResponse();

  public final List<QuickAction> quick_actions;

  public MailAIGetQuickActionsResponse(List<QuickAction> quick_actions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.quick_actions = Internal.immutableCopyOf("quick_actions", quick_actions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.quick_actions = Internal.copyOf("quick_actions", quick_actions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAIGetQuickActionsResponse, Builder> {
    /**
     * Starts empty rather than null, so decode can add to it without calling the setter. A
     * response with no actions encodes no field bytes.
     */
    public List<QuickAction> quick_actions = Internal.newMutableList();

    public Builder() {
    }

    /**
     * Stores the caller's list object itself after the element check, replacing whatever decode or
     * earlier calls had gathered.
     */
    public Builder quick_actions(List<QuickAction> quick_actions) {
      Internal.checkElementsNotNull(quick_actions);
      this.quick_actions = quick_actions;
      return this;
    }

    @Override
    public MailAIGetQuickActionsResponse build() {
      return new MailAIGetQuickActionsResponse(quick_actions, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAIGetQuickActionsResponse extends ProtoAdapter<MailAIGetQuickActionsResponse> {
    ProtoAdapter_MailAIGetQuickActionsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAIGetQuickActionsResponse.class);
    }

    @Override
    public int encodedSize(MailAIGetQuickActionsResponse value) {
      // Each element is sized as its own tag-plus-length entry under field 1. An empty list
      // contributes 0, leaving only the unknown fields.
      return QuickAction.ADAPTER.asRepeated().encodedSizeWithTag(1, value.quick_actions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAIGetQuickActionsResponse value) throws IOException {
      QuickAction.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.quick_actions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAIGetQuickActionsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each occurrence of tag 1 holds one action, so three tag-1 entries yield a list of
          // three in wire order.
          case 1: builder.quick_actions.add(QuickAction.ADAPTER.decode(reader)); break;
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
