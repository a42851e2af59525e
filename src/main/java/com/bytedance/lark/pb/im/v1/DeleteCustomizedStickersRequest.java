/*
 * Carries a repeated list of Sticker messages under tag 1 and converts it to and from protobuf
 * bytes. The message and its Builder pass the list back and forth by copying: the constructor
 * freezes it, and newBuilder hands out a mutable copy. The Adapter writes one tag 1 field per
 * sticker and sizes them the same way. On decode it appends each occurrence in order and keeps
 * unknown tags.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.lark.pb.basic.v1.Sticker;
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
 * Removes the given stickers from the user's custom stickers.
 */
public final class DeleteCustomizedStickersRequest extends Message<DeleteCustomizedStickersRequest, DeleteCustomizedStickersRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DeleteCustomizedStickersRequest> ADAPTER = new Adapter();

  public final List<Sticker> stickers;

  public DeleteCustomizedStickersRequest(List<Sticker> stickers) {
    this(stickers, ByteString.EMPTY);
  }

  public DeleteCustomizedStickersRequest(List<Sticker> stickers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so the message never shares a list with its builder or caller.
    this.stickers = Internal.immutableCopyOf("stickers", stickers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.stickers = Internal.copyOf("stickers", stickers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<DeleteCustomizedStickersRequest, Builder> {
    /**
     * Begins empty and mutable. Decode appends into it, and build with no stickers yields an empty
     * list, not null.
     */
    public List<Sticker> stickers = Internal.newMutableList();

    public Builder() {
    }

    public Builder stickers(List<Sticker> stickers) {
      // Rejects a list with a null element. The list is stored by reference and copied only when
      // build runs.
      Internal.checkElementsNotNull(stickers);
      this.stickers = stickers;
      return this;
    }

    @Override
    public DeleteCustomizedStickersRequest build() {
      return new DeleteCustomizedStickersRequest(stickers, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<DeleteCustomizedStickersRequest> implements MessageAdapterContract<DeleteCustomizedStickersRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteCustomizedStickersRequest.class);
    }

    @Override
    public int encodedSize(DeleteCustomizedStickersRequest value) {
      // An empty list contributes 0, so a request with no stickers and no unknown fields encodes
      // to zero bytes.
      return Sticker.ADAPTER.asRepeated().encodedSizeWithTag(1, value.stickers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteCustomizedStickersRequest value) throws IOException {
      Sticker.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.stickers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteCustomizedStickersRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // One sticker per tag 1 occurrence, appended in wire order.
          case 1: builder.stickers.add(Sticker.ADAPTER.decode(reader)); break;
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
