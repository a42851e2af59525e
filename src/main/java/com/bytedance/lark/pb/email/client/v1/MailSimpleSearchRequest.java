/*
 * Carries the parameters of a keyword search: a label id, a scope, a query typed as a 64-bit
 * integer and a flag on local results, encoded as protobuf fields 1 to 4 through the nested Wire
 * adapter. All four are nullable and left off the wire when null. The message uses snake_case
 * field names while its Builder uses camelCase (labelId, localResultsDisabled), so newBuilder and
 * build translate between the two, and code that sets values must use the Builder's names.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Searches mail by a keyword in one scope.
 */
public final class MailSimpleSearchRequest extends com.squareup.wire.Message<MailSimpleSearchRequest, MailSimpleSearchRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailSimpleSearchRequest> ADAPTER = new ProtoAdapter_MailSimpleSearchRequest();

  public final String label_id;

  public final String scope;

  /**
   * A Long, so it is written as an INT64 varint, not as text.
   */
  public final Long query;

  /**
   * Three states: null leaves tag 4 off, while true or false writes it.
   */
  public final Boolean local_results_disabled;

  public MailSimpleSearchRequest(String label_id, String scope, Long query, Boolean local_results_disabled) {
    this(label_id, scope, query, local_results_disabled, ByteString.EMPTY);
  }

  public MailSimpleSearchRequest(String label_id, String scope, Long query, Boolean local_results_disabled, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.label_id = label_id;
    this.scope = scope;
    this.query = query;
    this.local_results_disabled = local_results_disabled;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Maps each snake_case message field onto its camelCase builder field; a new field has to be
    // added on both sides here and in build.
    builder.labelId = label_id;
    builder.scope = scope;
    builder.query = query;
    builder.localResultsDisabled = local_results_disabled;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailSimpleSearchRequest, Builder> {
    public String labelId;

    public String scope;

    public Long query;

    public Boolean localResultsDisabled;

    public Builder() {
    }

    /**
     * Named after the builder field; there is no setter called label_id.
     */
    public Builder labelId(String labelId) {
      this.labelId = labelId;
      return this;
    }

    public Builder scope(String scope) {
      this.scope = scope;
      return this;
    }

    public Builder query(Long query) {
      this.query = query;
      return this;
    }

    public Builder localResultsDisabled(Boolean localResultsDisabled) {
      this.localResultsDisabled = localResultsDisabled;
      return this;
    }

    @Override
    public MailSimpleSearchRequest build() {
      // Argument order must match the constructor: label id, scope, query, then the local flag.
      return new MailSimpleSearchRequest(labelId, scope, query, localResultsDisabled, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailSimpleSearchRequest extends ProtoAdapter<MailSimpleSearchRequest> {
    ProtoAdapter_MailSimpleSearchRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailSimpleSearchRequest.class);
    }

    @Override
    public int encodedSize(MailSimpleSearchRequest value) {
      // For a query of 7 and local_results_disabled true, tag 3 costs 1 key byte plus 1 varint
      // byte and tag 4 costs 1 plus 1, so 4 bytes together besides the strings.
      return (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.label_id) : 0)
          + (value.scope != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.scope) : 0)
          + (value.query != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.query) : 0)
          + (value.local_results_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.local_results_disabled) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailSimpleSearchRequest value) throws IOException {
      if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label_id);
      if (value.scope != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.scope);
      // INT64 does not zigzag, so a negative query is written as a 10-byte varint.
      if (value.query != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.query);
      if (value.local_results_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.local_results_disabled);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailSimpleSearchRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.labelId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.scope(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.query(ProtoAdapter.INT64.decode(reader)); break;
          // Decode goes through the camelCase setters, and a repeated tag keeps its last value.
          case 4: builder.localResultsDisabled(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Fails if the reader is not at this message's end, so a short or overlong input is not
      // built into a request.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
