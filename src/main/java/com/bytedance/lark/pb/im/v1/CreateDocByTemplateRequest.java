/*
 * Carries three optional strings as protobuf: a template ID (tag 1), a doc type (tag 2) and extra
 * template data (tag 3). Builder holds them until build passes them to the constructor, and
 * newBuilder copies them back for edits. Adapter leaves out any null string on encode and fills
 * absent tags with empty strings on decode. Unknown tags are kept as unknown fields and written
 * out again.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Creates a doc of the type from a template, for adding it to a chat.
 */
public final class CreateDocByTemplateRequest extends Message<CreateDocByTemplateRequest, CreateDocByTemplateRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateDocByTemplateRequest> ADAPTER = new Adapter();

  /**
   * A null here and an empty string both decode on the other side as an empty string, so the two
   * cannot be told apart after a round trip; the same holds for doc_type and template_extra.
   */
  public final String template_id;

  public final String doc_type;

  public final String template_extra;

  public CreateDocByTemplateRequest(String template_id, String doc_type, String template_extra) {
    this(template_id, doc_type, template_extra, ByteString.EMPTY);
  }

  public CreateDocByTemplateRequest(String template_id, String doc_type, String template_extra, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.template_id = template_id;
    this.doc_type = doc_type;
    this.template_extra = template_extra;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.template_id = template_id;
    builder.doc_type = doc_type;
    builder.template_extra = template_extra;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateDocByTemplateRequest, Builder> {
    public String template_id;

    public String doc_type;

    public String template_extra;

    public Builder() {
    }

    /**
     * Accepts any string, null included, without checks; the setters return the builder so calls
     * can be chained.
     */
    public Builder template_id(String template_id) {
      this.template_id = template_id;
      return this;
    }

    public Builder doc_type(String doc_type) {
      this.doc_type = doc_type;
      return this;
    }

    public Builder template_extra(String template_extra) {
      this.template_extra = template_extra;
      return this;
    }

    @Override
    public CreateDocByTemplateRequest build() {
      return new CreateDocByTemplateRequest(template_id, doc_type, template_extra, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateDocByTemplateRequest> implements MessageAdapterContract<CreateDocByTemplateRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateDocByTemplateRequest.class);
    }

    @Override
    public int encodedSize(CreateDocByTemplateRequest value) {
      // Each non-null string costs tag, length and bytes. An empty string still costs 2 bytes
      // because only null is skipped, and template_id "t1" with doc_type "doc" gives 4 + 5 = 9.
      return (value.template_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.template_id) : 0)
          + (value.doc_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.doc_type) : 0)
          + (value.template_extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.template_extra) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateDocByTemplateRequest value) throws IOException {
      // Fields go out in tag order 1, 2, 3, then the unknown bytes; decode accepts them in any
      // order.
      if (value.template_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.template_id);
      if (value.doc_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.doc_type);
      if (value.template_extra != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.template_extra);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateDocByTemplateRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.template_id = "";
      builder.doc_type = "";
      builder.template_extra = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last one on the wire wins.
          case 1: builder.template_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.doc_type = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.template_extra = ProtoAdapter.STRING.decode(reader); break;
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
