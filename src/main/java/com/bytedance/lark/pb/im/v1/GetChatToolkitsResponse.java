/*
 * Carries an ordered list of ChatToolkit entries as repeated field 1 and turns it into protobuf
 * bytes and back with Wire. A message is made through a Builder, whose build() freezes the list.
 * newBuilder() gives back a mutable copy with the unknown fields attached. Encoding and decoding
 * go through the shared ADAPTER, which walks the list one element per field-1 record.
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
 * The toolkits of a chat, in order.
 */
public final class GetChatToolkitsResponse extends Message<GetChatToolkitsResponse, GetChatToolkitsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetChatToolkitsResponse> ADAPTER = new Adapter();

  public final List<ChatToolkit> toolkits;

  public GetChatToolkitsResponse(List<ChatToolkit> toolkits) {
    this(toolkits, ByteString.EMPTY);
  }

  public GetChatToolkitsResponse(List<ChatToolkit> toolkits, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An unmodifiable copy is stored, so the builder's list can keep changing without affecting
    // this message.
    this.toolkits = Internal.immutableCopyOf("toolkits", toolkits);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a separate mutable list; changing it does not alter this message.
    builder.toolkits = Internal.copyOf("toolkits", toolkits);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetChatToolkitsResponse, Builder> {
    public List<ChatToolkit> toolkits = Internal.newMutableList();

    public Builder() {
    }

    public Builder toolkits(List<ChatToolkit> toolkits) {
      Internal.checkElementsNotNull(toolkits);
      // No copy is made at this point; the list passed in is used until build() copies it.
      this.toolkits = toolkits;
      return this;
    }

    @Override
    public GetChatToolkitsResponse build() {
      return new GetChatToolkitsResponse(toolkits, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetChatToolkitsResponse> implements MessageAdapterContract<GetChatToolkitsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetChatToolkitsResponse.class);
    }

    @Override
    public int encodedSize(GetChatToolkitsResponse value) {
      // Sums one tagged, length-prefixed record per toolkit plus the unknown bytes; an empty list
      // adds 0. This figure must agree with encode, because it serves as the length prefix when
      // the message is nested.
      return ChatToolkit.ADAPTER.asRepeated().encodedSizeWithTag(1, value.toolkits)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetChatToolkitsResponse value) throws IOException {
      // Writes the toolkits in list order, each as its own field-1 record.
      ChatToolkit.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.toolkits);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetChatToolkitsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Appends rather than replaces, so records spread through the input are all kept in the
          // order read.
          case 1: builder.toolkits.add(ChatToolkit.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is kept as a raw unknown field and written back on encode.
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
