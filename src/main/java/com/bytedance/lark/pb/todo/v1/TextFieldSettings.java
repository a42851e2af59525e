/*
 * Message with no declared fields. Its Adapter treats every tag as unknown, storing each one on
 * decode and writing the stored bytes back on encode, so the content survives a round trip
 * unchanged. The Builder only carries those unknown fields into build.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TextFieldSettings extends Message<TextFieldSettings, TextFieldSettings.Builder> {
  static {
    Covode.recordClassIndex(46132);
  }

  public static final ProtoAdapter<TextFieldSettings> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public TextFieldSettings() {
    this(ByteString.EMPTY);
  }

  /**
   * unknownFields holds everything this message carries.
   */
  public TextFieldSettings(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The unknown fields are the only thing there is to copy.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<TextFieldSettings> {
    static {
      Covode.recordClassIndex(46134);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TextFieldSettings.class);
    }

    @Override
    public int encodedSize(TextFieldSettings value) {
      // With no known fields, the size is just the raw unknown bytes; an empty message encodes to
      // zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextFieldSettings value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextFieldSettings decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag falls to this branch and is read raw, using the encoding seen on the wire.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }
  }

  public static final class Builder extends Message.Builder<TextFieldSettings, Builder> {
    static {
      Covode.recordClassIndex(46133);
    }

    public TextFieldSettings buildMessage() {
      return new TextFieldSettings(super.buildUnknownFields());
    }

    @Override
    public TextFieldSettings build() {
      return buildMessage();
    }
  }
}
