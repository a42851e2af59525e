/*
 * Carries one string, a scene token, and converts it to and from protobuf wire bytes through the
 * Wire library. Builder gathers the value, with scene_token and sceneToken as two setters for the
 * same field, and build makes the immutable message. newBuilder goes the other way, copying the
 * token and the unknown fields into a Builder. ADAPTER writes field 1 only when the token is
 * non-null, then the kept unknown fields, and decode starts the token at the empty string before
 * reading tags.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the scenario that a share token names.
 */
public final class GetSceneDetailByTokenRequest extends Message<GetSceneDetailByTokenRequest, GetSceneDetailByTokenRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetSceneDetailByTokenRequest> ADAPTER = new Adapter();

  public final String scene_token;

  public GetSceneDetailByTokenRequest(String scene_token) {
    this(scene_token, ByteString.EMPTY);
  }

  public GetSceneDetailByTokenRequest(String scene_token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scene_token = scene_token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.scene_token = scene_token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetSceneDetailByTokenRequest, Builder> {
    public String scene_token;

    public Builder() {
    }

    public Builder scene_token(String scene_token) {
      this.scene_token = scene_token;
      return this;
    }

    /**
     * Has the same effect as scene_token, and either setter may be used.
     */
    public Builder sceneToken(String scene_token) {
      this.scene_token = scene_token;
      return this;
    }

    @Override
    public GetSceneDetailByTokenRequest build() {
      return new GetSceneDetailByTokenRequest(scene_token, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetSceneDetailByTokenRequest> implements MessageAdapterContract<GetSceneDetailByTokenRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSceneDetailByTokenRequest.class);
    }

    @Override
    public int encodedSize(GetSceneDetailByTokenRequest value) {
      // Only null is skipped; an empty token is still written, e.g. "" costs 2 bytes, a key byte
      // and a zero length.
      return (value.scene_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.scene_token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSceneDetailByTokenRequest value) throws IOException {
      if (value.scene_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene_token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSceneDetailByTokenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.scene_token = "";
      // The token from beginMessage must be passed back to endMessage to leave this message's
      // length-delimited bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
          case 1: builder.scene_token = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Unknown tags are read by wire type and kept raw, so a later encode writes them back.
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
