/*
 * Carries two strings, request_seq and manual_conf_lang, as protobuf fields 1 and 2, with a
 * Builder to assemble them and a nested Adapter for the wire form. Encoding skips whichever field
 * is null and appends the retained unknown-field bytes last. Decoding overwrites each field from
 * tag 1 or 2 as it meets them. newBuilder copies both fields and the unknown bytes, so changing
 * and rebuilding a decoded message keeps fields written by a newer schema.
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
 * Saves the language the user chose for speech recognition (Command.PUT_SPEECH_CONFIG); request_seq
 * orders the saves.
 */
public final class PutSpeechConfigRequest extends Message<PutSpeechConfigRequest, PutSpeechConfigRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The single codec shared by every instance; the constructors pass it to the Message base class.
   */
  public static final ProtoAdapter<PutSpeechConfigRequest> ADAPTER = new Adapter();

  public final String request_seq;

  public final String manual_conf_lang;

  public PutSpeechConfigRequest(String request_seq, String manual_conf_lang) {
    this(request_seq, manual_conf_lang, ByteString.EMPTY);
  }

  public PutSpeechConfigRequest(String request_seq, String manual_conf_lang, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.request_seq = request_seq;
    this.manual_conf_lang = manual_conf_lang;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_seq = request_seq;
    builder.manual_conf_lang = manual_conf_lang;
    // Unknown bytes move to the builder along with the known fields, so a later build re-emits
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PutSpeechConfigRequest, Builder> {
    public String request_seq;

    public String manual_conf_lang;

    public Builder() {
    }

    public Builder request_seq(String request_seq) {
      this.request_seq = request_seq;
      return this;
    }

    public Builder manual_conf_lang(String manual_conf_lang) {
      this.manual_conf_lang = manual_conf_lang;
      return this;
    }

    @Override
    public PutSpeechConfigRequest build() {
      // Neither field is required: build accepts nulls, and encode then leaves those fields out.
      return new PutSpeechConfigRequest(request_seq, manual_conf_lang, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PutSpeechConfigRequest> implements MessageAdapterContract<PutSpeechConfigRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutSpeechConfigRequest.class);
    }

    @Override
    public int encodedSize(PutSpeechConfigRequest value) {
      // Example: request_seq "7" and manual_conf_lang "en" cost (1 key + 1 length + 1 data) + (1 +
      // 1 + 2) = 7 bytes, plus any unknown bytes. This sum has to match what encode writes.
      return (value.request_seq != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.request_seq) : 0)
          + (value.manual_conf_lang != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.manual_conf_lang) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutSpeechConfigRequest value) throws IOException {
      // On the wire, field 1 comes first, then field 2, then the unknown fields. encodedSize adds
      // up exactly these three parts.
      if (value.request_seq != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.request_seq);
      if (value.manual_conf_lang != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.manual_conf_lang);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutSpeechConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.request_seq = "";
      builder.manual_conf_lang = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.request_seq = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.manual_conf_lang = ProtoAdapter.STRING.decode(reader); break;
          // Tags other than 1 and 2 are kept with their wire encoding, so they survive when the
          // message is encoded again.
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
