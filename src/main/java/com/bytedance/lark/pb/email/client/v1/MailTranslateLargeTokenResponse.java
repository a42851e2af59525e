/*
 * Holds a string-to-string map under tag 1, keyed by token with the large-attachment token as
 * value, serialized with Wire. The adapter creates one map adapter and reuses it for sizing,
 * writing and reading. On the wire each map entry is its own tag-1 record holding a key and a
 * value. Decoding merges those records one at a time into the builder's map, and build() then
 * fixes the map into the message.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The large attachment token of each token that was turned.
 */
public final class MailTranslateLargeTokenResponse extends com.squareup.wire.Message<MailTranslateLargeTokenResponse, MailTranslateLargeTokenResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailTranslateLargeTokenResponse> ADAPTER = new ProtoAdapter_MailTranslateLargeTokenResponse();

  public final Map<String, String> old_token_to_new_token_map;

  public MailTranslateLargeTokenResponse(Map<String, String> old_token_to_new_token_map) {
    this(old_token_to_new_token_map, ByteString.EMPTY);
  }

  public MailTranslateLargeTokenResponse(Map<String, String> old_token_to_new_token_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.old_token_to_new_token_map = Internal.immutableCopyOf("old_token_to_new_token_map", old_token_to_new_token_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.old_token_to_new_token_map = Internal.copyOf("old_token_to_new_token_map", old_token_to_new_token_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailTranslateLargeTokenResponse, Builder> {
    /**
     * Starts as an empty mutable map so decode can putAll into it without going through the
     * setter.
     */
    public Map<String, String> old_token_to_new_token_map = Internal.newMutableMap();

    public Builder() {
    }

    public Builder old_token_to_new_token_map(Map<String, String> old_token_to_new_token_map) {
      // Rejects a map with null entries before that map object itself is stored.
      Internal.checkElementsNotNull(old_token_to_new_token_map);
      this.old_token_to_new_token_map = old_token_to_new_token_map;
      return this;
    }

    @Override
    public MailTranslateLargeTokenResponse build() {
      return new MailTranslateLargeTokenResponse(old_token_to_new_token_map, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailTranslateLargeTokenResponse extends ProtoAdapter<MailTranslateLargeTokenResponse> {
    /**
     * Built once per adapter instance. Each entry it handles is a nested record with a string key
     * and a string value.
     */
    private final ProtoAdapter<Map<String, String>> old_token_to_new_token_mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_MailTranslateLargeTokenResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailTranslateLargeTokenResponse.class);
    }

    @Override
    public int encodedSize(MailTranslateLargeTokenResponse value) {
      // Sizes every entry as its own tag-1 record. An empty map adds 0, so only the unknown bytes
      // remain.
      return old_token_to_new_token_mapAdapter.encodedSizeWithTag(1, value.old_token_to_new_token_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailTranslateLargeTokenResponse value) throws IOException {
      old_token_to_new_token_mapAdapter.encodeWithTag(writer, 1, value.old_token_to_new_token_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailTranslateLargeTokenResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map that is merged with putAll. If the same
          // old token comes twice, for example a to x and then a to y, the later value y wins.
          case 1: builder.old_token_to_new_token_map.putAll(old_token_to_new_token_mapAdapter.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends this message's bytes with the token from beginMessage.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
