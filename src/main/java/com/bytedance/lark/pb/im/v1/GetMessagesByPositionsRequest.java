/*
 * Models a request carrying a chat id string and a list of int32 positions, and converts it to and
 * from protobuf bytes through the nested Adapter exposed as ADAPTER. A message never changes:
 * newBuilder() copies its fields into a mutable Builder, and Builder.build() freezes them into a
 * new message. Adapter.encode writes field 1, then each position as its own field 2, then any
 * unknown fields kept from decoding, and encodedSize must add up exactly those pieces.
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
 * Asks for the messages of a chat at the given positions.
 */
public final class GetMessagesByPositionsRequest extends Message<GetMessagesByPositionsRequest, GetMessagesByPositionsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetMessagesByPositionsRequest> ADAPTER = new Adapter();

  public final String chat_id;

  public final List<Integer> positions;

  public GetMessagesByPositionsRequest(String chat_id, List<Integer> positions) {
    this(chat_id, positions, ByteString.EMPTY);
  }

  public GetMessagesByPositionsRequest(String chat_id, List<Integer> positions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    // Stores an immutable copy, so later edits to the caller's or the builder's list cannot reach
    // this message; a null list or a null element throws here.
    this.positions = Internal.immutableCopyOf("positions", positions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.positions = Internal.copyOf("positions", positions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetMessagesByPositionsRequest, Builder> {
    public String chat_id;

    public List<Integer> positions = Internal.newMutableList();

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder positions(List<Integer> positions) {
      // Rejects a null list or a null element, but keeps the caller's list by reference, so edits
      // made to it before build() still land in the built message.
      Internal.checkElementsNotNull(positions);
      this.positions = positions;
      return this;
    }

    @Override
    public GetMessagesByPositionsRequest build() {
      return new GetMessagesByPositionsRequest(chat_id, positions, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetMessagesByPositionsRequest> implements MessageAdapterContract<GetMessagesByPositionsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMessagesByPositionsRequest.class);
    }

    @Override
    public int encodedSize(GetMessagesByPositionsRequest value) {
      // Must match encode byte for byte: chat_id "ab" costs 1 tag byte + 1 length byte + 2 = 4,
      // and positions [3, 300] cost 2 + 3 = 5 because each element carries its own tag and 300
      // needs a two-byte varint, giving 9 plus the unknown bytes; a null chat_id and an empty list
      // each add 0.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(2, value.positions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMessagesByPositionsRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      // asRepeated writes one tagged entry per element in list order rather than one packed block;
      // a negative position takes a ten-byte varint.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 2, value.positions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMessagesByPositionsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          // Each tag 2 appends one element, keeping wire order, while a repeated tag 1 overwrites
          // chat_id, so the last one wins.
          case 2: builder.positions.add(ProtoAdapter.INT32.decode(reader)); break;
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
