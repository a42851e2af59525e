/*
 * Holds the inputs that start a task: session and task ids, a Scenario enum, several strings and a
 * string-to-string params map. It converts them to and from protobuf bytes. The Builder feeds the
 * constructor, which stores params with Internal.immutableCopyOf. The Adapter's decode fills a
 * fresh Builder, starting the string fields at empty strings and merging map entries into the
 * builder's params. encodedSize and encode share tags 1 to 8 and must stay in step. Unknown
 * fields, including Scenario numbers this build does not recognize, are written back after the
 * known ones.
 */
package com.bytedance.lark.pb.space.doc.v1;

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
 * Starts an inline AI task: a quick action with its params, or the user's own prompt.
 */
public final class InlineAICreateTaskRequest extends Message<InlineAICreateTaskRequest, InlineAICreateTaskRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InlineAICreateTaskRequest> ADAPTER = new Adapter();

  public final String session_id;

  public final String unique_task_id;

  /**
   * Null when built without a value, and also after a decode that never saw field 3, because
   * decode gives the enum no default, unlike the string fields.
   */
  public final Scenario scenario;

  public final String params_type;

  public final String action_id;

  public final String display_content;

  /**
   * Keyed by string. Each entry travels on the wire as its own tag-7 record, and an empty map
   * writes nothing.
   */
  public final Map<String, String> params;

  public final String user_prompt;

  public InlineAICreateTaskRequest(String session_id, String unique_task_id, Scenario scenario, String params_type, String action_id, String display_content, Map<String, String> params, String user_prompt) {
    this(session_id, unique_task_id, scenario, params_type, action_id, display_content, params, user_prompt, ByteString.EMPTY);
  }

  public InlineAICreateTaskRequest(String session_id, String unique_task_id, Scenario scenario, String params_type, String action_id, String display_content, Map<String, String> params, String user_prompt, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_id = session_id;
    this.unique_task_id = unique_task_id;
    this.scenario = scenario;
    this.params_type = params_type;
    this.action_id = action_id;
    this.display_content = display_content;
    this.params = Internal.immutableCopyOf("params", params);
    this.user_prompt = user_prompt;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_id = session_id;
    builder.unique_task_id = unique_task_id;
    builder.scenario = scenario;
    builder.params_type = params_type;
    builder.action_id = action_id;
    builder.display_content = display_content;
    // Internal.copyOf gives the builder a map that decode-style code can putAll into, separate
    // from the message's stored map.
    builder.params = Internal.copyOf("params", params);
    builder.user_prompt = user_prompt;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<InlineAICreateTaskRequest, Builder> {
    public String session_id;

    public String unique_task_id;

    public Scenario scenario;

    public String params_type;

    public String action_id;

    public String display_content;

    /**
     * Starts as an empty mutable map so decode can putAll into it without a null check.
     */
    public Map<String, String> params = Internal.newMutableMap();

    public String user_prompt;

    public Builder() {
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    public Builder unique_task_id(String unique_task_id) {
      this.unique_task_id = unique_task_id;
      return this;
    }

    public Builder scenario(Scenario scenario) {
      this.scenario = scenario;
      return this;
    }

    public Builder params_type(String params_type) {
      this.params_type = params_type;
      return this;
    }

    public Builder action_id(String action_id) {
      this.action_id = action_id;
      return this;
    }

    public Builder display_content(String display_content) {
      this.display_content = display_content;
      return this;
    }

    public Builder params(Map<String, String> params) {
      Internal.checkElementsNotNull(params);
      // Keeps the caller's map itself rather than a copy, so edits the caller makes to it before
      // build() reach the message.
      this.params = params;
      return this;
    }

    public Builder user_prompt(String user_prompt) {
      this.user_prompt = user_prompt;
      return this;
    }

    @Override
    public InlineAICreateTaskRequest build() {
      return new InlineAICreateTaskRequest(session_id, unique_task_id, scenario, params_type, action_id, display_content, params, user_prompt, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<InlineAICreateTaskRequest> implements MessageAdapterContract<InlineAICreateTaskRequest> {
    /**
     * Created once per Adapter and shared by encodedSize, encode and decode. Each entry is a
     * nested record whose key is field 1 and whose value is field 2.
     */
    private final ProtoAdapter<Map<String, String>> paramsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InlineAICreateTaskRequest.class);
    }

    @Override
    public int encodedSize(InlineAICreateTaskRequest value) {
      // params has no null check because the map adapter sizes an empty map at 0. One entry "k" to
      // "v" costs 8 bytes. That is a tag-7 key byte and a length byte, plus 6 bytes of entry: a
      // key byte, a length byte and one content byte for each of the two strings.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + (value.unique_task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.unique_task_id) : 0)
          + (value.scenario != null ? Scenario.ADAPTER.encodedSizeWithTag(3, value.scenario) : 0)
          + (value.params_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.params_type) : 0)
          + (value.action_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.action_id) : 0)
          + (value.display_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.display_content) : 0)
          + paramsAdapter.encodedSizeWithTag(7, value.params)
          + (value.user_prompt != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.user_prompt) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InlineAICreateTaskRequest value) throws IOException {
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      if (value.unique_task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unique_task_id);
      if (value.scenario != null) Scenario.ADAPTER.encodeWithTag(writer, 3, value.scenario);
      if (value.params_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.params_type);
      if (value.action_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.action_id);
      if (value.display_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.display_content);
      // Writes one tag-7 record per entry, in the map's iteration order.
      paramsAdapter.encodeWithTag(writer, 7, value.params);
      if (value.user_prompt != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.user_prompt);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InlineAICreateTaskRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.session_id = "";
      builder.unique_task_id = "";
      builder.params_type = "";
      builder.action_id = "";
      builder.display_content = "";
      builder.user_prompt = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.session_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.unique_task_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: {
            try {
              // A known number sets scenario. An unknown number leaves scenario as it was, which
              // is null unless an earlier tag 3 set it, and the catch below keeps the raw number.
              builder.scenario = Scenario.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            // The break is needed because the block above does not end the case itself.
            break;
          }
          case 4: builder.params_type = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.action_id = ProtoAdapter.STRING.decode(reader); break;
          case 6: builder.display_content = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-7 record decodes to a one-entry map that putAll merges in. A key sent twice
          // therefore keeps its last value, and entries with different keys add up.
          case 7: builder.params.putAll(paramsAdapter.decode(reader)); break;
          case 8: builder.user_prompt = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() makes an immutable copy of params and attaches the unknown fields collected above.
      return builder.build();
    }
  }
}
