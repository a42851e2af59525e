/*
 * Holds one request to evaluate an expression: the expression string, a map of named ExprValue
 * parameters and an optional use_rust_engine flag, carried as protobuf fields 1 to 3 through the
 * Wire runtime. A Builder collects the fields and build() hands them to the constructor, while
 * newBuilder() loads them back for editing. The private adapter encodes the map with a
 * string-to-ExprValue map adapter made once per adapter instance, so each parameter value may
 * itself nest arrays of ExprValue.
 */
package com.bytedance.lark.pb.security.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Evaluates one rule expression with the given parameters.
 */
public final class ExpressionEvalRequest extends Message<ExpressionEvalRequest, ExpressionEvalRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ExpressionEvalRequest> ADAPTER = new ProtoAdapter_ExpressionEvalRequest();

  public static final ProtoAdapter<ExpressionEvalRequest> RAW_TYPE_ADAPTER = ADAPTER;

  public final String expr;

  public final Map<String, ExprValue> context_params;

  public final Boolean use_rust_engine;

  public ExpressionEvalRequest(String expr, Map<String, ExprValue> context_params, Boolean use_rust_engine, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.expr = expr;
    this.context_params = Internal.immutableCopyOf("context_params", context_params);
    this.use_rust_engine = use_rust_engine;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.expr = expr;
    builder.context_params = Internal.copyOf("context_params", context_params);
    builder.use_rust_engine = use_rust_engine;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExpressionEvalRequest)) return false;
    ExpressionEvalRequest o = (ExpressionEvalRequest) other;
    // context_params is compared with Map.equals, so two requests with the same entries are equal
    // whatever order the entries were added in.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(expr, o.expr)
        && Internal.equals(context_params, o.context_params)
        && Internal.equals(use_rust_engine, o.use_rust_engine);
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    h = h * 37 + (expr != null ? expr.hashCode() : 0);
    h = h * 37 + (context_params != null ? context_params.hashCode() : 0);
    h = h * 37 + (use_rust_engine != null ? use_rust_engine.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<ExpressionEvalRequest, Builder> {
    public String expr;

    /**
     * Starts as a mutable map because decode merges each decoded entry into it with putAll.
     */
    public Map<String, ExprValue> context_params = Internal.newMutableMap();

    public Boolean use_rust_engine;

    public Builder() {
    }

    public Builder expr(String expr) {
      this.expr = expr;
      return this;
    }

    public Builder context_params(Map<String, ExprValue> context_params) {
      // Runs the Wire element check on the map, then keeps it by reference until build().
      Internal.checkElementsNotNull(context_params);
      this.context_params = context_params;
      return this;
    }

    public Builder use_rust_engine(Boolean use_rust_engine) {
      this.use_rust_engine = use_rust_engine;
      return this;
    }

    @Override
    public ExpressionEvalRequest build() {
      return new ExpressionEvalRequest(expr, context_params, use_rust_engine, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExpressionEvalRequest extends ProtoAdapter<ExpressionEvalRequest> {
    /**
     * Made once per adapter. Each map entry goes on the wire as its own tag-2 entry message
     * holding a string key and an ExprValue value.
     */
    private final ProtoAdapter<Map<String, ExprValue>> context_paramsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ExprValue.ADAPTER);

    ProtoAdapter_ExpressionEvalRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ExpressionEvalRequest.class);
    }

    @Override
    public int encodedSize(ExpressionEvalRequest value) {
      // An empty context_params adds no bytes because the map adapter writes no entries, while
      // expr and use_rust_engine count only when non-null.
      return (value.expr != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.expr) : 0)
          + (context_paramsAdapter.encodedSizeWithTag(2, value.context_params))
          + (value.use_rust_engine != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.use_rust_engine) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExpressionEvalRequest value) throws IOException {
      if (value.expr != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.expr);
      context_paramsAdapter.encodeWithTag(writer, 2, value.context_params);
      // A null use_rust_engine is omitted, so a receiver can tell it apart from an explicit false.
      if (value.use_rust_engine != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.use_rust_engine);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExpressionEvalRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.expr(ProtoAdapter.STRING.decode(reader)); break;
          // The map adapter decodes one entry per tag-2 occurrence, and putAll merges it in, so a
          // key sent twice keeps its later value.
          case 2: builder.context_params.putAll(context_paramsAdapter.decode(reader)); break;
          case 3: builder.use_rust_engine(ProtoAdapter.BOOL.decode(reader)); break;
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

    @Override
    public ExpressionEvalRequest redact(ExpressionEvalRequest value) {
      // Returns the request unchanged, so the expression and its parameters stay as they are.
      return value;
    }
  }
}
