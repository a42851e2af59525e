/*
 * A protobuf message that declares no fields. Decoding stores every field it meets as an unknown
 * field, and encoding writes those bytes back unchanged, so the payload survives a round trip
 * through this type. equals() and hashCode() are not overridden in this class.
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
 * How a resource is encrypted. Callers read no field of it yet.
 */
public final class SerCrypto extends Message<SerCrypto, SerCrypto.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SerCrypto> ADAPTER = new Adapter();

  public SerCrypto() {
    this(ByteString.EMPTY);
  }

  public SerCrypto(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carrying the unknown fields over means a rebuilt instance encodes to the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SerCrypto, Builder> {
    public Builder() {
    }

    @Override
    public SerCrypto build() {
      return new SerCrypto(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SerCrypto> implements MessageAdapterContract<SerCrypto> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SerCrypto.class);
    }

    @Override
    public int encodedSize(SerCrypto value) {
      // Only the stored bytes count, matching encode(); an empty instance is 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SerCrypto value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SerCrypto decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // Every tag is unknown to this type, so each one is kept raw under its number and wire
        // type.
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The beginMessage() token must come back here so the reader leaves this message at its
      // exact end.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
