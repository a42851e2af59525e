/*
 * Holds a language code and a display name as protobuf string fields 1 and 2. Elements of this
 * type fill the repeated field of GetSpeechConfigResponse. The Builder collects the values. The
 * nested Adapter writes non-null fields and then the retained unknown bytes, and reads tags back
 * into a Builder.
 */
package com.ss.android.lark.pb.recognition;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A language speech recognition offers: its code and its shown name.
 */
public final class SpeechLang extends Message<SpeechLang, SpeechLang.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SpeechLang> ADAPTER = new Adapter();

  /**
   * Null only if a caller passes null; a decoded instance holds the empty string when the field is
   * absent.
   */
  public final String mlangCode;

  public final String mlangName;

  public SpeechLang(String mlangCode, String mlangName) {
    this(mlangCode, mlangName, ByteString.EMPTY);
  }

  public SpeechLang(String mlangCode, String mlangName, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mlangCode = mlangCode;
    this.mlangName = mlangName;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mlangCode = mlangCode;
    builder.mlangName = mlangName;
    // The unknown fields go along too, so an entry decoded from a newer schema keeps its extra
    // data when rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SpeechLang, Builder> {
    public String mlangCode;

    public String mlangName;

    public Builder() {
    }

    public Builder mlangCode(String mlangCode) {
      this.mlangCode = mlangCode;
      return this;
    }

    public Builder mlangName(String mlangName) {
      this.mlangName = mlangName;
      return this;
    }

    @Override
    public SpeechLang build() {
      // Performs no validation; null fields are allowed and are left out when encoded.
      return new SpeechLang(mlangCode, mlangName, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SpeechLang> implements MessageAdapterContract<SpeechLang> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SpeechLang.class);
    }

    @Override
    public int encodedSize(SpeechLang value) {
      // Example: code "en" and name "English" give (1 + 1 + 2) + (1 + 1 + 7) = 13 bytes. This
      // total must match the bytes encode writes, because an enclosing message writes it as this
      // entry's length prefix.
      return (value.mlangCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mlangCode) : 0)
          + (value.mlangName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mlangName) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SpeechLang value) throws IOException {
      // Fields go out in tag order, followed by the unknown bytes.
      if (value.mlangCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mlangCode);
      if (value.mlangName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mlangName);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SpeechLang decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mlangCode = "";
      builder.mlangName = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If a tag repeats, the value read last replaces the earlier one.
          case 1: builder.mlangCode = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.mlangName = ProtoAdapter.STRING.decode(reader); break;
          // Any other tag is stored under its own number and wire type, so it is written again on
          // encode.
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
