/*
 * Wraps a single enum that says which protocol an account uses, and converts it to and from
 * protobuf bytes. The field is null when absent. Encode skips a null field and then appends fields
 * with other tags that were kept from decoding. Decode maps the number under tag 1 onto a Protocol
 * constant, and a number with no constant is kept as an unknown field rather than dropped.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * How a third-party account talks to its server.
 */
public final class ProtocolConfig extends com.squareup.wire.Message<ProtocolConfig, ProtocolConfig.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ProtocolConfig> ADAPTER = new ProtoAdapter_ProtocolConfig();

  public final Protocol protocol;

  public ProtocolConfig(Protocol protocol) {
    this(protocol, ByteString.EMPTY);
  }

  public ProtocolConfig(Protocol protocol, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.protocol = protocol;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.protocol = protocol;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Returns the class name and hex hash only, so the protocol value is not shown.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<ProtocolConfig, Builder> {
    public Protocol protocol;

    public Builder() {
    }

    public Builder protocol(Protocol protocol) {
      this.protocol = protocol;
      return this;
    }

    @Override
    public ProtocolConfig build() {
      return new ProtocolConfig(protocol, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProtocolConfig extends ProtoAdapter<ProtocolConfig> {
    ProtoAdapter_ProtocolConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, ProtocolConfig.class);
    }

    @Override
    public int encodedSize(ProtocolConfig value) {
      // An enum is written as a varint after a one-byte tag, so EWS (3) adds 2 bytes and an absent
      // protocol adds none.
      return (value.protocol != null ? Protocol.ADAPTER.encodedSizeWithTag(1, value.protocol) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProtocolConfig value) throws IOException {
      if (value.protocol != null) Protocol.ADAPTER.encodeWithTag(writer, 1, value.protocol);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProtocolConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. A repeated tag 1 overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.protocol(Protocol.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: a 4 under tag 1 leaves protocol null and stores tag 1 with varint 4 among
              // the unknown fields, so a later encode still writes it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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

  /**
   * The protocol of a third-party account.
   */
  public enum Protocol implements WireEnum {
    UNKNOWN_PROTOCOL(0),
    IMAP(1),
    EAS(2),
    EWS(3),
    ;

    public static final ProtoAdapter<Protocol> ADAPTER = ProtoAdapter.newEnumAdapter(Protocol.class);

    private final int value;

    Protocol(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Protocol fromValue(int value) {
      // This is a linear scan over the four constants. Any number outside 0–3 returns null instead
      // of throwing, whereas ADAPTER.decode throws EnumConstantNotFoundException for such a
      // number.
      for (Protocol constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
