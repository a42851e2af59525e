/*
 * Defines a protobuf request message for a card action on the Wire runtime, with two nested
 * messages and a builder for each. Decoding runs through the adapter's readMessage, which fills a
 * builder tag by tag and finishes with buildRequest. Encoding runs through writeMessage, whose
 * byte count sizeOf must reproduce term for term. Tags the adapter does not know are kept as raw
 * unknown-field bytes on the builder and written back after the known fields, so they survive a
 * decode and re-encode. The static ADAPTER is shared by every instance and must be set before any
 * message is constructed.
 */
package com.bytedance.lark.pb.openplatform.v1;

import com.bytedance.covode.number.Covode;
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
 * Immutable value: every field is final and set once in the constructor, so a change means
 * newBuilder, edit, then build.
 */
public final class PutUniversalCardActionRequest extends Message<PutUniversalCardActionRequest, PutUniversalCardActionRequest.PutUniversalCardActionRequestBuilder> {
  public static final PutUniversalCardActionRequestAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<PutUniversalCardActionRequest> ADAPTER;

  private static final long serialVersionUID = 0L;

  /**
   * Holds 0, the same value readMessage seeds into bizType before it reads any tag.
   */
  public static final Integer DEFAULT_BIZ_TYPE;

  public final String card_id;

  public final String version;

  public final String action_id;

  public final Map<String, String> params;

  /**
   * Tag 5 is the only field that readMessage does not seed with a default, so it stays null when
   * the tag is absent and is then left out of both size and encoding.
   */
  public final LocalExtParams local_params;

  public final String biz_id;

  public final Integer biz_type;

  public final String trace_id;

  /**
   * Convenience form with no unknown fields; unlike buildRequest it does not check that the
   * required fields are present.
   */
  public PutUniversalCardActionRequest(String card_id, String version, String action_id, Map<String, String> params, LocalExtParams local_params, String biz_id, Integer biz_type, String trace_id) {
    this(card_id, version, action_id, params, local_params, biz_id, biz_type, trace_id, ByteString.EMPTY);
  }

  public PutUniversalCardActionRequest(String card_id, String version, String action_id, Map<String, String> params, LocalExtParams local_params, String biz_id, Integer biz_type, String trace_id, ByteString unknownFields) {
    // Hands the static ADAPTER to the base class, so the static block must have run before any
    // instance is built.
    super(ADAPTER, unknownFields);
    this.card_id = card_id;
    this.version = version;
    this.action_id = action_id;
    this.params = Internal.immutableCopyOf("params", params);
    this.local_params = local_params;
    this.biz_id = biz_id;
    this.biz_type = biz_type;
    this.trace_id = trace_id;
  }

  @Override
  public PutUniversalCardActionRequestBuilder newBuilder() {
    PutUniversalCardActionRequestBuilder builder = new PutUniversalCardActionRequestBuilder();
    builder.cardId = this.card_id;
    builder.version = this.version;
    builder.actionId = this.action_id;
    builder.params = Internal.copyOf("params", this.params);
    builder.localParams = this.local_params;
    builder.bizId = this.biz_id;
    builder.bizType = this.biz_type;
    builder.traceId = this.trace_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash code, never field values.
    return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
  }

  static {
    Covode.recordClassIndex(43833);
    // One adapter instance is created and exposed both under its concrete type and as the typed
    // ADAPTER that instances pass to Message.
    RAW_TYPE_ADAPTER = new PutUniversalCardActionRequestAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
    DEFAULT_BIZ_TYPE = 0;
  }

  private static final class PutUniversalCardActionRequestAdapter extends ProtoAdapter implements MessageAdapterContract<PutUniversalCardActionRequest>{
    private final ProtoAdapter<Map<String, String>> paramsAdapter;

    static {
      Covode.recordClassIndex(43841);
    }

    PutUniversalCardActionRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutUniversalCardActionRequest.class);
      // Each tag-4 map entry is encoded as its own length-delimited record holding a string key
      // and a string value.
      this.paramsAdapter =  ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    /**
     * Must equal the byte count that writeMessage produces, with terms in the same tag order.
     * Fields 5 to 8 count only when non-null. Example: card_id "c", version "v", action_id "a", an
     * empty params map and nothing else gives 3 × (1 tag byte + 1 length byte + 1 data byte) = 9
     * bytes.
     */
    public int sizeOf(PutUniversalCardActionRequest value) {
      return (ProtoAdapter.STRING.encodedSizeWithTag(1, value.card_id))
        + (ProtoAdapter.STRING.encodedSizeWithTag(2, value.version))
        + (ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_id))
        + (this.paramsAdapter.encodedSizeWithTag(4, value.params))
        + (value.local_params != null ? LocalExtParams.ADAPTER.encodedSizeWithTag(5, value.local_params) : 0)
        + (value.biz_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.biz_id) : 0)
        + (value.biz_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.biz_type) : 0)
        + (value.trace_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.trace_id) : 0)
        + value.unknownFields().size();
    }

    /**
     * Because the scalar defaults are seeded before reading, a payload missing tags 1 to 3 still
     * passes buildRequest's required check. Decoding zero bytes yields card_id, version and
     * action_id all "", biz_type 0, an empty params map and local_params null.
     */
    public PutUniversalCardActionRequest readMessage(ProtoReader reader) throws IOException {
      PutUniversalCardActionRequestBuilder builder = new PutUniversalCardActionRequestBuilder();
      // Scalar fields start from their proto defaults
      builder.cardId = "";
      builder.version = "";
      builder.actionId = "";
      builder.bizId = "";
      builder.bizType = 0;
      builder.traceId = "";
      // The token from beginMessage must be handed to endMessage once the loop ends; nextTag
      // returns -1 when this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A scalar tag that appears more than once overwrites the earlier value, so the last
          // occurrence wins.
          case 1:  builder.cardId = ProtoAdapter.STRING.decode(reader); break;
          case 2:  builder.version = ProtoAdapter.STRING.decode(reader); break;
          case 3:  builder.actionId = ProtoAdapter.STRING.decode(reader); break;
          // Each map entry arrives as a separate tag-4 record that decodes to a one-entry map, so
          // putAll accumulates them; a repeated key keeps the last value read.
          case 4: builder.params.putAll(this.paramsAdapter.decode(reader)); break;
          case 5:  builder.localParams = LocalExtParams.ADAPTER.decode(reader); break;
          case 6:  builder.bizId = ProtoAdapter.STRING.decode(reader); break;
          case 7:  builder.bizType = ProtoAdapter.INT32.decode(reader); break;
          case 8:  builder.traceId = ProtoAdapter.STRING.decode(reader); break;
          // Any other tag is read with the raw adapter for its wire type and kept as unknown-field
          // bytes, in arrival order.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    /**
     * Known fields are written in tag order 1 to 8. Tags 1 to 3 and the map are written without a
     * null guard; a message made by buildRequest always has tags 1 to 3 set.
     */
    public void writeMessage(ProtoWriter writer, PutUniversalCardActionRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_id);
      this.paramsAdapter.encodeWithTag(writer, 4, value.params);
      if (value.local_params != null)
        LocalExtParams.ADAPTER.encodeWithTag(writer, 5, value.local_params);
      if (value.biz_id != null)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.biz_id);
      if (value.biz_type != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.biz_type);
      if (value.trace_id != null)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.trace_id);
      // Unknown bytes always go after the known fields, so a field that sat between known tags
      // when decoded comes back at the end on re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * The base adapter is raw, so these three overrides take Object and cast it; a value of any
     * other type fails with ClassCastException.
     */
    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return this.readMessage(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      this.writeMessage(writer, (PutUniversalCardActionRequest) value);
    }

    @Override
    public int encodedSize(Object value) {
      return this.sizeOf((PutUniversalCardActionRequest) value);
    }
  }
  /**
   * Nested message with a single optional message field at tag 1; it has no required fields and
   * its decoder seeds no defaults.
   */
  public static final class LocalExtParams extends Message<LocalExtParams, LocalExtParams.LocalExtParamsBuilder> {
    public static final ProtoAdapter<LocalExtParams> ADAPTER;

    private static final long serialVersionUID = 0L;

    public final RenderRouterCardExtParam render_card_ext_param;

    public LocalExtParams(RenderRouterCardExtParam render_card_ext_param) {
      this(render_card_ext_param, ByteString.EMPTY);
    }

    public LocalExtParams(RenderRouterCardExtParam render_card_ext_param, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.render_card_ext_param = render_card_ext_param;
    }

    @Override
    public LocalExtParamsBuilder newBuilder() {
      LocalExtParamsBuilder builder = new LocalExtParamsBuilder();
      builder.renderCardExtParam = this.render_card_ext_param;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
    }

    static {
      Covode.recordClassIndex(43834);
      ADAPTER = new LocalExtParamsAdapter();
    }

    private static final class LocalExtParamsAdapter extends ProtoAdapter {
      static {
        Covode.recordClassIndex(43839);
      }

      LocalExtParamsAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, LocalExtParams.class);
      }

      /**
       * Field 1 counts only when it is set, so a fresh instance with no unknown bytes sizes to 0.
       */
      public int sizeOf(LocalExtParams value) {
        return (value.render_card_ext_param != null ? RenderRouterCardExtParam.ADAPTER.encodedSizeWithTag(1, value.render_card_ext_param) : 0)
          + value.unknownFields().size();
      }

      public LocalExtParams readMessage(ProtoReader reader) throws IOException {
        LocalExtParamsBuilder builder = new LocalExtParamsBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // A repeated tag 1 replaces the earlier value through the setter; the two nested
            // messages are not merged.
            case 1:  builder.setRenderCardExtParam(RenderRouterCardExtParam.ADAPTER.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.buildLocalExtParams();
      }

      public void writeMessage(ProtoWriter writer, LocalExtParams value) throws IOException {
        if (value.render_card_ext_param != null)
          RenderRouterCardExtParam.ADAPTER.encodeWithTag(writer, 1, value.render_card_ext_param);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Object decode(ProtoReader reader) throws IOException {
        return this.readMessage(reader);
      }

      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
        this.writeMessage(writer, (LocalExtParams) value);
      }

      @Override
      public int encodedSize(Object value) {
        return this.sizeOf((LocalExtParams) value);
      }
    }
    /**
     * Declares no fields: whatever arrives inside it is kept only as unknown-field bytes and
     * written back verbatim, so its content survives a round trip without being interpreted.
     */
    public static final class RenderRouterCardExtParam extends Message<RenderRouterCardExtParam, RenderRouterCardExtParam.RenderRouterCardExtParamBuilder> {
      public static final ProtoAdapter<RenderRouterCardExtParam> ADAPTER;

      private static final long serialVersionUID = 0L;

      public RenderRouterCardExtParam() {
        this(ByteString.EMPTY);
      }

      public RenderRouterCardExtParam(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
      }

      @Override
      public RenderRouterCardExtParamBuilder newBuilder() {
        RenderRouterCardExtParamBuilder builder = new RenderRouterCardExtParamBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public String toString() {
        return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
      }

      static {
        Covode.recordClassIndex(43835);
        ADAPTER = new RenderRouterCardExtParamAdapter();
      }

      private static final class RenderRouterCardExtParamAdapter extends ProtoAdapter {
        static {
          Covode.recordClassIndex(43837);
        }

        RenderRouterCardExtParamAdapter() {
          super(FieldEncoding.LENGTH_DELIMITED, RenderRouterCardExtParam.class);
        }

        public int sizeOf(RenderRouterCardExtParam value) {
          return value.unknownFields().size();
        }

        /**
         * The switch has no case labels, so every tag takes the default branch.
         */
        public RenderRouterCardExtParam readMessage(ProtoReader reader) throws IOException {
          RenderRouterCardExtParamBuilder builder = new RenderRouterCardExtParamBuilder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
              }
            }
          }
          reader.endMessage(token);
          return builder.buildRenderRouterCardExtParam();
        }

        public void writeMessage(ProtoWriter writer, RenderRouterCardExtParam value) throws IOException {
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
          return this.readMessage(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
          this.writeMessage(writer, (RenderRouterCardExtParam) value);
        }

        @Override
        public int encodedSize(Object value) {
          return this.sizeOf((RenderRouterCardExtParam) value);
        }
      }
      public static final class RenderRouterCardExtParamBuilder extends Message.Builder<RenderRouterCardExtParam, RenderRouterCardExtParamBuilder> {
        static {
          Covode.recordClassIndex(43836);
        }

        @Override  public RenderRouterCardExtParam build() {
          return buildRenderRouterCardExtParam();
        }

        public RenderRouterCardExtParam buildRenderRouterCardExtParam() {
          return new RenderRouterCardExtParam(super.buildUnknownFields());
        }
      }
    }

    public static final class LocalExtParamsBuilder extends Message.Builder<LocalExtParams, LocalExtParamsBuilder> {
      public RenderRouterCardExtParam renderCardExtParam;

      static {
        Covode.recordClassIndex(43838);
      }

      @Override  public LocalExtParams build() {
        return buildLocalExtParams();
      }

      public LocalExtParamsBuilder setRenderCardExtParam(RenderRouterCardExtParam renderCardExtParam) {
        this.renderCardExtParam = renderCardExtParam;
        return this;
      }

      public LocalExtParams buildLocalExtParams() {
        return new LocalExtParams(this.renderCardExtParam, super.buildUnknownFields());
      }
    }
  }

  /**
   * Mutable builder for the request; readMessage assigns its public fields directly rather than
   * through the setters.
   */
  public static final class PutUniversalCardActionRequestBuilder extends Message.Builder<PutUniversalCardActionRequest, PutUniversalCardActionRequestBuilder> {
    public String cardId;

    public String version;

    public String actionId;

    public Map<String, String> params;

    /**
     * No setter exists for this field; it is set through the public field.
     */
    public PutUniversalCardActionRequest.LocalExtParams localParams;

    public String bizId;

    public Integer bizType;

    public String traceId;

    static {
      Covode.recordClassIndex(43840);
    }

    /**
     * params starts as an empty mutable map so readMessage can putAll into it without a null
     * check.
     */
    public PutUniversalCardActionRequestBuilder() {
      this.params = Internal.newMutableMap();
    }

    public PutUniversalCardActionRequestBuilder setCardId(String cardId) {
      this.cardId = cardId;
      return this;
    }

    public PutUniversalCardActionRequestBuilder setVersion(String version) {
      this.version = version;
      return this;
    }

    public PutUniversalCardActionRequestBuilder setActionId(String actionId) {
      this.actionId = actionId;
      return this;
    }

    public PutUniversalCardActionRequestBuilder setParams(Map<String, String> params) {
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    public PutUniversalCardActionRequestBuilder setBizId(String bizId) {
      this.bizId = bizId;
      return this;
    }

    public PutUniversalCardActionRequestBuilder setBizType(Integer bizType) {
      this.bizType = bizType;
      return this;
    }

    public PutUniversalCardActionRequestBuilder setTraceId(String traceId) {
      this.traceId = traceId;
      return this;
    }

    @Override  public PutUniversalCardActionRequest build() {
      return buildRequest();
    }

    /**
     * cardId, version and actionId are required: if any of them is null it throws the exception
     * from Internal.missingRequiredFields, which receives each value paired with its field name.
     * localParams, bizId, bizType and traceId may stay null and are then left out by writeMessage.
     */
    public PutUniversalCardActionRequest buildRequest() {
      if (cardId == null
          || version == null
          || actionId == null) {
        throw Internal.missingRequiredFields(cardId, "card_id", version, "version", actionId, "action_id");
      }
      return new PutUniversalCardActionRequest(cardId, version, actionId, params, localParams, bizId, bizType, traceId, super.buildUnknownFields());
    }
  }
}
