/*
 * Carries a scenario enum and a string-to-string map of trigger parameters as an immutable Wire
 * protobuf message. A Builder gathers both, and build() passes them with any buffered unknown
 * fields to the full constructor, which freezes the map. newBuilder() turns a message back into an
 * editable builder. The private Adapter writes the scenario as field 1, then each map entry as its
 * own field-2 record, then any unknown fields, and reads them back in the same form.
 */
package com.ss.android.lark.pb.office_ai_inline;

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
 * Asks for the quick actions of a scenario, given the page's trigger params.
 */
public final class FetchQuickActionRequest extends Message<FetchQuickActionRequest, FetchQuickActionRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FetchQuickActionRequest> ADAPTER = new Adapter();

  /**
   * Null when decoded input has no field 1, or holds a number Scenario lacks. Decode sets no
   * default for it.
   */
  public final Scenario mscenario;

  public final Map<String, String> mtriggerParams;

  public FetchQuickActionRequest(Scenario mscenario, Map<String, String> mtriggerParams) {
    this(mscenario, mtriggerParams, ByteString.EMPTY);
  }

  public FetchQuickActionRequest(Scenario mscenario, Map<String, String> mtriggerParams, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mscenario = mscenario;
    // Keeps an unmodifiable copy, so the map passed in can change after construction without
    // affecting this message.
    this.mtriggerParams = Internal.immutableCopyOf("mtriggerParams", mtriggerParams);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.scenario = mscenario;
    // A mutable copy, so edits through the builder leave this message's map unchanged.
    builder.triggerParams = Internal.copyOf("mtriggerParams", mtriggerParams);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FetchQuickActionRequest, Builder> {
    public Scenario scenario;

    /**
     * Starts empty and mutable because decode merges entries into it with putAll.
     */
    public Map<String, String> triggerParams = Internal.newMutableMap();

    public Builder() {
    }

    public Builder scenario(Scenario scenario) {
      this.scenario = scenario;
      return this;
    }

    public Builder triggerParams(Map<String, String> triggerParams) {
      // Stores the caller's map itself after the element check. The copy waits for build().
      Internal.checkElementsNotNull(triggerParams);
      this.triggerParams = triggerParams;
      return this;
    }

    @Override
    public FetchQuickActionRequest build() {
      return new FetchQuickActionRequest(scenario, triggerParams, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FetchQuickActionRequest> implements MessageAdapterContract<FetchQuickActionRequest> {
    /**
     * One map adapter per Adapter instance, shared by sizing, encoding and decoding.
     */
    private final ProtoAdapter<Map<String, String>> mtriggerParamsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FetchQuickActionRequest.class);
    }

    @Override
    public int encodedSize(FetchQuickActionRequest value) {
      // Example: scenario DOCS, an empty map and no unknown fields size to 2 bytes, one tag byte
      // and one varint byte for the number 1. An empty map adds 0.
      return (value.mscenario != null ? Scenario.ADAPTER.encodedSizeWithTag(1, value.mscenario) : 0)
          + mtriggerParamsAdapter.encodedSizeWithTag(2, value.mtriggerParams)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FetchQuickActionRequest value) throws IOException {
      if (value.mscenario != null) Scenario.ADAPTER.encodeWithTag(writer, 1, value.mscenario);
      mtriggerParamsAdapter.encodeWithTag(writer, 2, value.mtriggerParams);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FetchQuickActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // A failed lookup leaves scenario null, or the value from an earlier field 1, and
              // the number is kept among the unknown fields as below.
              builder.scenario = Scenario.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each record holds one entry, and a repeated key replaces the earlier value.
          case 2: builder.triggerParams.putAll(mtriggerParamsAdapter.decode(reader)); break;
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
