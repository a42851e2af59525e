/*
 * Models a response holding an ordered list of UniversalChatPin messages and an optional boolean,
 * converted to and from protobuf bytes by the nested Adapter in ADAPTER. It has only the
 * three-argument constructor, no explicit Builder constructor and no toString override, so the
 * inherited toString applies. newBuilder() copies the values into a Builder whose build() makes a
 * new message that never changes; encoding writes each pin as its own field 1, then has_more as
 * field 2 if set, then the unknown fields.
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
 * A chat's pins in their order, and whether the chat has more than these.
 */
public final class GetUniversalChatPinsResponse extends Message<GetUniversalChatPinsResponse, GetUniversalChatPinsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUniversalChatPinsResponse> ADAPTER = new Adapter();

  public final List<UniversalChatPin> pins;

  public final Boolean has_more;

  public GetUniversalChatPinsResponse(List<UniversalChatPin> pins, Boolean has_more, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy: a null list or a null pin throws, and later edits to the source list do not
    // reach this message.
    this.pins = Internal.immutableCopyOf("pins", pins);
    this.has_more = has_more;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pins = Internal.copyOf("pins", pins);
    builder.has_more = has_more;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<GetUniversalChatPinsResponse, Builder> {
    public List<UniversalChatPin> pins = Internal.newMutableList();

    public Boolean has_more;

    public Builder pins(List<UniversalChatPin> pins) {
      // Checks for a null list or a null pin but keeps the caller's list itself, so changes to it
      // before build() are picked up.
      Internal.checkElementsNotNull(pins);
      this.pins = pins;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    @Override
    public GetUniversalChatPinsResponse build() {
      return new GetUniversalChatPinsResponse(pins, has_more, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetUniversalChatPinsResponse> implements MessageAdapterContract<GetUniversalChatPinsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUniversalChatPinsResponse.class);
    }

    @Override
    public int encodedSize(GetUniversalChatPinsResponse value) {
      // Each pin costs a tag byte, a length prefix and its own size: two pins of 20 bytes each
      // give 2 × (1 + 1 + 20) = 44, and has_more adds 2 whenever it is non-null, even when false,
      // for 46 plus unknown bytes.
      return UniversalChatPin.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pins)
          + (value.has_more != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUniversalChatPinsResponse value) throws IOException {
      UniversalChatPin.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pins);
      if (value.has_more != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUniversalChatPinsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Pins are appended in wire order, which is the order the list keeps.
          case 1: builder.pins.add(UniversalChatPin.ADAPTER.decode(reader)); break;
          // No default is preset, so input without tag 2 leaves has_more null.
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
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
