/*
 * Holds an action identifier, a display name and a string-to-string parameter map as an immutable
 * protobuf message, with a Builder to assemble it and a Wire adapter to turn it into bytes and
 * back. build() passes the Builder's map to the constructor, which freezes it into an unmodifiable
 * map. newBuilder() hands back a mutable copy, so edits made through a Builder do not reach an
 * existing message. The adapter writes fields 1, 2 and 3 in that order and then appends any
 * unknown fields kept from decoding, so tags it does not recognise survive a decode-then-encode
 * round trip.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The quick action a message runs, with its parameters.
 */
public final class QuickActionInfo extends Message<QuickActionInfo, QuickActionInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<QuickActionInfo> ADAPTER = new Adapter();

  public final String action_id;

  public final String action_name;

  public final Map<String, String> params;

  public QuickActionInfo(String action_id, String action_name, Map<String, String> params) {
    this(action_id, action_name, params, ByteString.EMPTY);
  }

  public QuickActionInfo(String action_id, String action_name, Map<String, String> params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.action_id = action_id;
    this.action_name = action_name;
    // The message keeps an unmodifiable map, so code holding this instance cannot add or remove
    // parameters.
    this.params = Internal.immutableCopyOf("params", params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action_id = action_id;
    builder.action_name = action_name;
    // A mutable copy lets builder callers change parameters without touching the unmodifiable map
    // of this message.
    builder.params = Internal.copyOf("params", params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<QuickActionInfo, Builder> {
    public String action_id;

    public String action_name;

    public Map<String, String> params = Internal.newMutableMap();

    public Builder() {
    }

    public Builder action_id(String action_id) {
      this.action_id = action_id;
      return this;
    }

    public Builder action_name(String action_name) {
      this.action_name = action_name;
      return this;
    }

    public Builder params(Map<String, String> params) {
      // Null keys or values are rejected here. The map itself is kept by reference until build(),
      // so changes the caller makes to it before build() still show up in the built message.
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    @Override
    public QuickActionInfo build() {
      return new QuickActionInfo(action_id, action_name, params, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<QuickActionInfo> implements MessageAdapterContract<QuickActionInfo> {
    /**
     * One map adapter serves every encode and decode of field 3, which goes on the wire as a run
     * of key/value entries, each entry its own tag-3 record.
     */
    private final ProtoAdapter<Map<String, String>> paramsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QuickActionInfo.class);
    }

    @Override
    public int encodedSize(QuickActionInfo value) {
      // Must match encode() byte for byte, since this size becomes the length prefix when the
      // message is nested. A null string adds 0 and an empty map adds 0. For example, action_id
      // "ab" adds 4 bytes: one tag byte, one length byte and two characters.
      return (value.action_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.action_id) : 0)
          + (value.action_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.action_name) : 0)
          + paramsAdapter.encodedSizeWithTag(3, value.params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuickActionInfo value) throws IOException {
      if (value.action_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action_id);
      if (value.action_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.action_name);
      paramsAdapter.encodeWithTag(writer, 3, value.params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuickActionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.action_id = "";
      builder.action_name = "";
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes. If tag 1 or 2 appears twice, the
      // last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.action_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.action_name = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-3 record decodes to one entry, so putAll merges entries one at a time; a key
          // seen twice keeps its later value.
          case 3: builder.params.putAll(paramsAdapter.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and stored, so encode() can write it back
            // unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage() must be handed back here so the reader returns to the
      // enclosing message's bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
