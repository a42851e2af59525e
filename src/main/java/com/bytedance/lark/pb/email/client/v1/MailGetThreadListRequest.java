/*
 * Holds four optional list parameters (a label id, a filter enum, a timestamp and a page size) and
 * encodes them as protobuf fields 1 to 4. Each field is written only when non-null and left null
 * when absent from the input, so null means unset rather than zero. Decode fills a mutable builder
 * one tag at a time and build copies its values into this immutable message; newBuilder goes the
 * other way for edits. Filter numbers with no matching constant are kept as raw unknown fields
 * instead of failing the decode.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for a page of a label's threads older than a time.
 */
public final class MailGetThreadListRequest extends com.squareup.wire.Message<MailGetThreadListRequest, MailGetThreadListRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetThreadListRequest> ADAPTER = new ProtoAdapter_MailGetThreadListRequest();

  public final String label_id;

  /**
   * Null both when unset and when the peer sent a number this enum lacks; in the latter case the
   * number is kept in the unknown fields.
   */
  public final FilterType filter_type;

  /**
   * Encoded as a signed INT64 varint, so a negative value takes the full ten bytes on the wire.
   */
  public final Long timestamp;

  /**
   * A page_size of 20 encodes as one key byte (tag 4, varint) plus one value byte, two bytes in
   * all.
   */
  public final Long page_size;

  public MailGetThreadListRequest(String label_id, FilterType filter_type, Long timestamp, Long page_size) {
    this(label_id, filter_type, timestamp, page_size, ByteString.EMPTY);
  }

  public MailGetThreadListRequest(String label_id, FilterType filter_type, Long timestamp, Long page_size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.label_id = label_id;
    this.filter_type = filter_type;
    this.timestamp = timestamp;
    this.page_size = page_size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.label_id = label_id;
    builder.filter_type = filter_type;
    builder.timestamp = timestamp;
    builder.page_size = page_size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash code, so no field values appear in logs.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetThreadListRequest, Builder> {
    public String label_id;

    public FilterType filter_type;

    public Long timestamp;

    public Long page_size;

    public Builder() {
    }

    public Builder label_id(String label_id) {
      this.label_id = label_id;
      return this;
    }

    public Builder filter_type(FilterType filter_type) {
      this.filter_type = filter_type;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder page_size(Long page_size) {
      this.page_size = page_size;
      return this;
    }

    @Override
    public MailGetThreadListRequest build() {
      return new MailGetThreadListRequest(label_id, filter_type, timestamp, page_size, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetThreadListRequest extends ProtoAdapter<MailGetThreadListRequest> {
    ProtoAdapter_MailGetThreadListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetThreadListRequest.class);
    }

    @Override
    public int encodedSize(MailGetThreadListRequest value) {
      // Sums key-plus-value sizes of the non-null fields; a label_id of "abc" adds one key byte,
      // one length byte and three content bytes, five in all, and the total must match what encode
      // writes.
      return (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.label_id) : 0)
          + (value.filter_type != null ? FilterType.ADAPTER.encodedSizeWithTag(2, value.filter_type) : 0)
          + (value.timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp) : 0)
          + (value.page_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.page_size) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetThreadListRequest value) throws IOException {
      // Fields go out in tag order with null ones left out, mirroring encodedSize term by term.
      if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label_id);
      if (value.filter_type != null) FilterType.ADAPTER.encodeWithTag(writer, 2, value.filter_type);
      if (value.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp);
      if (value.page_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.page_size);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetThreadListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.label_id(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number with no constant here throws EnumConstantNotFoundException; catching it
          // keeps the number as a varint unknown field under tag 2, so filter_type stays null yet
          // re-encoding still emits the original value.
          case 2: {
            try {
              builder.filter_type(FilterType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the builder value, so the last timestamp in the input wins;
          // the same holds for page_size.
          case 3: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.page_size(ProtoAdapter.INT64.decode(reader)); break;
          // Tags other than 1 to 4 are read by their wire encoding and stored rather than dropped.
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
