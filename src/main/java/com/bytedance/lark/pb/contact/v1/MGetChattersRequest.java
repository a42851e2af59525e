/*
 * Carries a list of chatter ids in repeated field 1 as a Wire protobuf message. The Builder starts
 * with an empty mutable list that decode appends to, and build turns it into an immutable list on
 * the message. Encoding writes each id as its own tag-1 entry, followed by any unknown fields kept
 * from decoding.
 */
package com.bytedance.lark.pb.contact.v1;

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
 * The request of MGET_CHATTERS: the chatters wanted, by id.
 */
public final class MGetChattersRequest extends Message<MGetChattersRequest, MGetChattersRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetChattersRequest> ADAPTER = new Adapter();

  /**
   * Immutable once constructed; empty, not null, when built from a fresh Builder.
   */
  public final List<String> chatter_ids;

  public MGetChattersRequest(List<String> chatter_ids) {
    this(chatter_ids, ByteString.EMPTY);
  }

  public MGetChattersRequest(List<String> chatter_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chatter_ids = Internal.immutableCopyOf("chatter_ids", chatter_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatter_ids = Internal.copyOf("chatter_ids", chatter_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MGetChattersRequest, Builder> {
    public List<String> chatter_ids;

    public Builder() {
      // Starts as an empty mutable list so decode can append ids one at a time.
      chatter_ids = Internal.newMutableList();
    }

    public Builder chatter_ids(List<String> chatter_ids) {
      // Rejects a list holding null elements. The list is kept by reference, so later changes to
      // it show up in the next build.
      Internal.checkElementsNotNull(chatter_ids);
      this.chatter_ids = chatter_ids;
      return this;
    }

    @Override
    public MGetChattersRequest build() {
      return new MGetChattersRequest(chatter_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetChattersRequest> implements MessageAdapterContract<MGetChattersRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetChattersRequest.class);
    }

    @Override
    public int encodedSize(MGetChattersRequest value) {
      // Each id counts as its own entry. For example, ids "a" and "bc" take 3 and 4 bytes, 7 in
      // all, and an empty list takes 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.chatter_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetChattersRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.chatter_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetChattersRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 entry appends one id in input order, and duplicates are kept.
          case 1: builder.chatter_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
