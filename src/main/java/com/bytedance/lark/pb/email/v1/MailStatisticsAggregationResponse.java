/*
 * Wraps a list of MailStatistic messages in one protobuf message, with a Builder for construction
 * and a private adapter for encoding and decoding. Each statistic travels as its own
 * length-delimited tag-1 record, and decode appends them in the order they arrive, so list order
 * survives a round trip. Unknown tags are kept and written back after the list.
 */
package com.bytedance.lark.pb.email.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Figures the SDK gathered, to be reported by the client.
 */
public final class MailStatisticsAggregationResponse extends com.squareup.wire.Message<MailStatisticsAggregationResponse, MailStatisticsAggregationResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailStatisticsAggregationResponse> ADAPTER = new ProtoAdapter_MailStatisticsAggregationResponse();

  /**
   * An absent field decodes to an empty list, not null; duplicate statistics are kept.
   */
  public final List<MailStatistic> statistics;

  public MailStatisticsAggregationResponse(List<MailStatistic> statistics) {
    this(statistics, ByteString.EMPTY);
  }

  public MailStatisticsAggregationResponse(List<MailStatistic> statistics, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.statistics = Internal.immutableCopyOf("statistics", statistics);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.statistics = Internal.copyOf("statistics", statistics);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailStatisticsAggregationResponse, Builder> {
    public List<MailStatistic> statistics = Internal.newMutableList();

    public Builder() {
    }

    /**
     * Replaces the default list with the caller's own instance after checking it; decode does not
     * use this setter.
     */
    public Builder statistics(List<MailStatistic> statistics) {
      Internal.checkElementsNotNull(statistics);
      this.statistics = statistics;
      return this;
    }

    @Override
    public MailStatisticsAggregationResponse build() {
      return new MailStatisticsAggregationResponse(statistics, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailStatisticsAggregationResponse extends ProtoAdapter<MailStatisticsAggregationResponse> {
    ProtoAdapter_MailStatisticsAggregationResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailStatisticsAggregationResponse.class);
    }

    @Override
    public int encodedSize(MailStatisticsAggregationResponse value) {
      // Example: two statistics of 8 and 6 bytes cost (1 + 1 + 8) + (1 + 1 + 6) = 18 bytes,
      // counting a tag byte and a length byte for each; an empty list costs 0.
      return MailStatistic.ADAPTER.asRepeated().encodedSizeWithTag(1, value.statistics)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailStatisticsAggregationResponse value) throws IOException {
      MailStatistic.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.statistics);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailStatisticsAggregationResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Decodes each record into a full MailStatistic through that class's adapter, then
          // appends it.
          case 1: builder.statistics.add(MailStatistic.ADAPTER.decode(reader)); break;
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
