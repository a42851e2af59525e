/*
 * Wraps a single optional string, the card's JSON text, as field 1 of an immutable protobuf
 * message. A Builder makes it, and newBuilder goes back to a builder with unknown fields kept. The
 * Adapter sizes, writes and reads it, reading an absent body as the empty string.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The body of a card message: the card's JSON description.
 */
public final class CardContent extends Message<CardContent, CardContent.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CardContent> ADAPTER = new Adapter();

  /**
   * The JSON is held as text; nothing here parses or checks it.
   */
  public final String json_body;

  public CardContent(String json_body) {
    this(json_body, ByteString.EMPTY);
  }

  public CardContent(String json_body, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.json_body = json_body;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.json_body = json_body;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CardContent, Builder> {
    public String json_body;

    public Builder() {
    }

    public Builder json_body(String json_body) {
      this.json_body = json_body;
      return this;
    }

    @Override
    public CardContent build() {
      // Passes into the message any unknown fields gathered through addUnknownField or
      // addUnknownFields.
      return new CardContent(json_body, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CardContent> implements MessageAdapterContract<CardContent> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CardContent.class);
    }

    @Override
    public int encodedSize(CardContent value) {
      // A body of "{}" costs 4 bytes: one tag byte, one length byte and two characters.
      return (value.json_body != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.json_body) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CardContent value) throws IOException {
      if (value.json_body != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.json_body);
      // Unknown fields follow the body, so they survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CardContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.json_body = "";
      // With the empty default, decoding a message that lacks field 1 and encoding it again writes
      // field 1 as an empty string.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.json_body = ProtoAdapter.STRING.decode(reader); break;
          // Tags other than 1 are kept as unknown fields.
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
