/*
 * Defines an immutable protobuf request with seven fields: a sequence number, an action type, a
 * quick action ID, a string-to-string parameter map and three text fields. The only constructor
 * takes every field plus the unknown-field bytes, so code usually goes through Builder, whose
 * params map starts empty and mutable. The adapter holds one map adapter for params. encodedSize
 * and encode visit fields 1 to 7 in order and skip nulls, except for the map, and decode merges
 * each map entry it reads into the Builder.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Starts an AI task of the compose page: the step number, the quick action it runs (if any),
 * its parameters and what the user typed.
 */
public final class MailAICreateTaskRequest extends com.squareup.wire.Message<MailAICreateTaskRequest, MailAICreateTaskRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailAICreateTaskRequest> ADAPTER = new ProtoAdapter_MailAICreateTaskRequest();

  public final Long seq_id;

  public final Integer prompt_action_type;

  public final Long quick_action_id;

  public final Map<String, String> params;

  public final String user_input;

  public final String raw_input;

  public final String display_name;

  /**
   * Scalars and strings are stored as passed and may be null; params goes through
   * Internal.immutableCopyOf.
   */
  public MailAICreateTaskRequest(Long seq_id, Integer prompt_action_type, Long quick_action_id, Map<String, String> params, String user_input, String raw_input, String display_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.seq_id = seq_id;
    this.prompt_action_type = prompt_action_type;
    this.quick_action_id = quick_action_id;
    this.params = Internal.immutableCopyOf("params", params);
    this.user_input = user_input;
    this.raw_input = raw_input;
    this.display_name = display_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.seq_id = seq_id;
    builder.prompt_action_type = prompt_action_type;
    builder.quick_action_id = quick_action_id;
    // Unknown fields are carried over last, so a rebuilt request re-encodes them after the known
    // fields.
    builder.params = Internal.copyOf("params", params);
    builder.user_input = user_input;
    builder.raw_input = raw_input;
    builder.display_name = display_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAICreateTaskRequest, Builder> {
    public Long seq_id;

    public Integer prompt_action_type;

    public Long quick_action_id;

    public Map<String, String> params = Internal.newMutableMap();

    public String user_input;

    public String raw_input;

    public String display_name;

    public Builder() {
    }

    public Builder seq_id(Long seq_id) {
      this.seq_id = seq_id;
      return this;
    }

    public Builder prompt_action_type(Integer prompt_action_type) {
      this.prompt_action_type = prompt_action_type;
      return this;
    }

    public Builder quick_action_id(Long quick_action_id) {
      this.quick_action_id = quick_action_id;
      return this;
    }

    public Builder params(Map<String, String> params) {
      // Runs Internal.checkElementsNotNull on the map, then keeps the caller's map object itself.
      // Later putAll calls during decode, or edits by the caller before build(), therefore land in
      // that same map.
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    public Builder user_input(String user_input) {
      this.user_input = user_input;
      return this;
    }

    public Builder raw_input(String raw_input) {
      this.raw_input = raw_input;
      return this;
    }

    public Builder display_name(String display_name) {
      this.display_name = display_name;
      return this;
    }

    @Override
    public MailAICreateTaskRequest build() {
      // Passes the builder's map and buildUnknownFields() to the constructor; nothing here checks
      // that any field was set.
      return new MailAICreateTaskRequest(seq_id, prompt_action_type, quick_action_id, params, user_input, raw_input, display_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAICreateTaskRequest extends ProtoAdapter<MailAICreateTaskRequest> {
    /**
     * Built once per adapter and reused. It treats params as a map from string keys to string
     * values, and each entry is encoded as its own tag-4 record.
     */
    private final ProtoAdapter<Map<String, String>> paramsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_MailAICreateTaskRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAICreateTaskRequest.class);
    }

    @Override
    public int encodedSize(MailAICreateTaskRequest value) {
      // This must equal what encode writes. For example, a seq_id of 5 adds 2 bytes (key byte 8
      // for tag 1 and the varint 5), while a null field adds 0.
      return (value.seq_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.seq_id) : 0)
          + (value.prompt_action_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.prompt_action_type) : 0)
          + (value.quick_action_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.quick_action_id) : 0)
          + paramsAdapter.encodedSizeWithTag(4, value.params)
          + (value.user_input != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_input) : 0)
          + (value.raw_input != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.raw_input) : 0)
          + (value.display_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.display_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAICreateTaskRequest value) throws IOException {
      if (value.seq_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.seq_id);
      // INT32 writes negative numbers as ten-byte varints, so a negative prompt_action_type costs
      // more bytes than a positive one.
      if (value.prompt_action_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.prompt_action_type);
      if (value.quick_action_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.quick_action_id);
      // Called without a null check; each map entry becomes one tag-4 record, and an empty map
      // writes nothing.
      paramsAdapter.encodeWithTag(writer, 4, value.params);
      if (value.user_input != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_input);
      if (value.raw_input != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.raw_input);
      if (value.display_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.display_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAICreateTaskRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Repeated scalar tags overwrite: if tag 1 comes twice, the second seq_id wins.
          case 1: builder.seq_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.prompt_action_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.quick_action_id(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-4 record decodes to a one-entry map that is merged in, so a key seen twice
          // keeps its later value.
          case 4: builder.params.putAll(paramsAdapter.decode(reader)); break;
          case 5: builder.user_input(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.raw_input(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.display_name(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is stored as an unknown field, and encode writes it back after field 7.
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
