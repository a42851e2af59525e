/*
 * A protobuf message with no declared fields, built with Wire: the Builder makes instances, and
 * the nested Adapter, published as ADAPTER, turns them into bytes and back. decode stores every
 * tag it reads as an unknown field, and encode writes those bytes back unchanged, so a round trip
 * keeps data written by a newer schema.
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
 * Asks the SDK for the user's speech-recognition settings (Command.GET_SPEECH_CONFIG).
 */
public final class GetSpeechConfigRequest extends Message<GetSpeechConfigRequest, GetSpeechConfigRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * A single stateless codec shared by every instance; the constructors hand it to the Message
   * base class, which uses it to serialize the message.
   */
  public static final ProtoAdapter<GetSpeechConfigRequest> ADAPTER = new Adapter();

  public GetSpeechConfigRequest() {
    this(ByteString.EMPTY);
  }

  public GetSpeechConfigRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The unknown fields are carried over, so calling build on the returned builder gives back an
    // equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetSpeechConfigRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetSpeechConfigRequest build() {
      return new GetSpeechConfigRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetSpeechConfigRequest> implements MessageAdapterContract<GetSpeechConfigRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSpeechConfigRequest.class);
    }

    @Override
    public int encodedSize(GetSpeechConfigRequest value) {
      // Must equal the number of bytes encode writes. With no known fields that is only the
      // unknown-field length, for example 0 for an instance made by the no-argument constructor.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSpeechConfigRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSpeechConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. No tag is declared, so
      // every tag falls to the default branch.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // The peeked wire type picks the raw adapter that reads the value, so a field of any
            // wire type is consumed and kept.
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
