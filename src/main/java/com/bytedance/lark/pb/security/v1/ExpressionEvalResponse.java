/*
 * Carries the outcome of an expression evaluation as a protobuf message: an ExprValue result in
 * field 1 and two 64-bit costs in fields 2 and 3. Every field is optional: encodedSize and encode
 * skip null fields, and such fields stay null after decode. A Builder assembles instances through
 * build(), newBuilder() loads a response's fields back into one, and the private adapter behind
 * ADAPTER and RAW_TYPE_ADAPTER does the wire work, handing the nested result to ExprValue.ADAPTER.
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
 * The value of an evaluated expression and what parsing and running it cost (ns).
 */
public final class ExpressionEvalResponse extends Message<ExpressionEvalResponse, ExpressionEvalResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ExpressionEvalResponse> ADAPTER = new ProtoAdapter_ExpressionEvalResponse();

  public static final ProtoAdapter<ExpressionEvalResponse> RAW_TYPE_ADAPTER = ADAPTER;

  public final ExprValue result;

  public final Long exec_cost;

  public final Long parse_cost;

  /**
   * No check ties the fields together: a response may carry costs with a null result, or a result
   * with no costs.
   */
  public ExpressionEvalResponse(ExprValue result, Long exec_cost, Long parse_cost, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.exec_cost = exec_cost;
    this.parse_cost = parse_cost;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.exec_cost = exec_cost;
    builder.parse_cost = parse_cost;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExpressionEvalResponse)) return false;
    ExpressionEvalResponse o = (ExpressionEvalResponse) other;
    // Two responses with equal results but different costs are unequal, since all three fields and
    // the unknown fields are compared.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(exec_cost, o.exec_cost)
        && Internal.equals(parse_cost, o.parse_cost);
  }

  @Override
  public int hashCode() {
    // Folds result, exec_cost and parse_cost in with multiplier 37 after the unknown-field hash,
    // covering the same parts equals compares.
    int h = unknownFields().hashCode();
    h = h * 37 + (result != null ? result.hashCode() : 0);
    h = h * 37 + (exec_cost != null ? exec_cost.hashCode() : 0);
    h = h * 37 + (parse_cost != null ? parse_cost.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<ExpressionEvalResponse, Builder> {
    public ExprValue result;

    public Long exec_cost;

    public Long parse_cost;

    public Builder() {
    }

    public Builder result(ExprValue result) {
      this.result = result;
      return this;
    }

    public Builder exec_cost(Long exec_cost) {
      this.exec_cost = exec_cost;
      return this;
    }

    public Builder parse_cost(Long parse_cost) {
      this.parse_cost = parse_cost;
      return this;
    }

    @Override
    public ExpressionEvalResponse build() {
      return new ExpressionEvalResponse(result, exec_cost, parse_cost, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExpressionEvalResponse extends ProtoAdapter<ExpressionEvalResponse> {

    ProtoAdapter_ExpressionEvalResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ExpressionEvalResponse.class);
    }

    @Override
    public int encodedSize(ExpressionEvalResponse value) {
      // Example: a result holding only long_value 1 encodes as 2 bytes, so field 1 costs 1 + 1 + 2
      // = 4, while exec_cost 1500 adds 1 + 2 = 3 and parse_cost 300 adds 1 + 2 = 3, for 10 plus
      // unknown fields.
      return (value.result != null ? ExprValue.ADAPTER.encodedSizeWithTag(1, value.result) : 0)
          + (value.exec_cost != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.exec_cost) : 0)
          + (value.parse_cost != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.parse_cost) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExpressionEvalResponse value) throws IOException {
      // The nested result is written with a length prefix, which depends on ExprValue.ADAPTER
      // reporting its size to match what it writes.
      if (value.result != null) ExprValue.ADAPTER.encodeWithTag(writer, 1, value.result);
      if (value.exec_cost != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.exec_cost);
      if (value.parse_cost != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.parse_cost);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExpressionEvalResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If field 1 arrives more than once, the later ExprValue replaces the earlier one rather
          // than being merged into it.
          case 1: builder.result(ExprValue.ADAPTER.decode(reader)); break;
          case 2: builder.exec_cost(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.parse_cost(ProtoAdapter.INT64.decode(reader)); break;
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
    public ExpressionEvalResponse redact(ExpressionEvalResponse value) {
      // Returns the response unchanged, so result and costs are kept as they are.
      return value;
    }
  }
}
