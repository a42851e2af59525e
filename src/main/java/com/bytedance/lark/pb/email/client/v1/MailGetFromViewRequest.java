/*
 * Immutable Wire protobuf request carrying a feed card id string under tag 1, an OrderParams
 * message under tag 2 and an int64 page size under tag 3. Messages are built through the mutable
 * builder, decoded and encoded by the nested adapter, and copied back into a builder by
 * newBuilder. Any field may be null; encode and encodedSize skip null fields, while unknown tags
 * read on decode are kept and written back.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class MailGetFromViewRequest extends Message<MailGetFromViewRequest, MailGetFromViewRequest.MailGetFromViewRequestBuilder> {
  private static final long serialVersionUID = 0L;

  public static final MailGetFromViewRequestAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailGetFromViewRequest> ADAPTER;

  /**
   * Zero, the same value decode presets for page size when tag 3 is absent.
   */
  public static final Long DEFAULT_PAGE_SIZE = 0L;

  static {
    Covode.recordClassIndex(39443);
    RAW_TYPE_ADAPTER = new MailGetFromViewRequestAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public final String feed_card_id;

  public final OrderParams order_params;

  public final Long page_size;

  public MailGetFromViewRequest(String feed_card_id, OrderParams order_params, Long page_size) {
    this(feed_card_id, order_params, page_size, ByteString.EMPTY);
  }

  public MailGetFromViewRequest(String feed_card_id, OrderParams order_params, Long page_size,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Fields are stored as given, with no null check, so a message built from a fresh builder has
    // all three null.
    this.feed_card_id = feed_card_id;
    this.order_params = order_params;
    this.page_size = page_size;
  }

  @Override
  public MailGetFromViewRequestBuilder newBuilder() {
    MailGetFromViewRequestBuilder builder = new MailGetFromViewRequestBuilder();
    // The nested OrderParams is shared by reference, not copied.
    builder.feedCardId = feed_card_id;
    builder.orderParams = order_params;
    builder.pageSize = page_size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return this.getClass().getName()+"@"+Integer.toHexString(this.hashCode());
  }

  private static final class MailGetFromViewRequestAdapter extends ProtoAdapter<MailGetFromViewRequest> implements MessageAdapterContract<MailGetFromViewRequest> {
    static {
      Covode.recordClassIndex(39445);
    }

    MailGetFromViewRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetFromViewRequest.class);
    }

    @Override
    public MailGetFromViewRequest decode(ProtoReader reader) throws IOException {
      MailGetFromViewRequestBuilder builder = new MailGetFromViewRequestBuilder();
      // Because of these presets, a decoded message holds an empty id and a zero page size when
      // tag 1 or 3 is missing, unlike a built one; order params stay null when tag 2 is missing.
      builder.feedCardId = "";
      builder.pageSize = 0L;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.feedCardId = ProtoAdapter.STRING.decode(reader); break;
          // If tag 2 occurs more than once, the last value read replaces earlier ones.
          case 2: builder.orderParams = OrderParams.ADAPTER.decode(reader); break;
          case 3: builder.pageSize = ProtoAdapter.INT64.decode(reader); break;
          default: {
            // Unrecognized tags are read by their wire encoding and kept as unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetFromViewRequest value) throws IOException {
      if (value.feed_card_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feed_card_id);
      }
      if (value.order_params != null) {
        OrderParams.ADAPTER.encodeWithTag(writer, 2, value.order_params);
      }
      // Only null is skipped, so an explicit zero page size is still written: tag 3 with value 0
      // takes one key byte and one varint byte, two in all.
      if (value.page_size != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.page_size);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MailGetFromViewRequest value) {
      // Sums the same terms encode writes, field by field, plus the raw unknown-field bytes; the
      // two must stay in step.
      return (value.feed_card_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.feed_card_id) : 0)
          + (value.order_params != null ? OrderParams.ADAPTER.encodedSizeWithTag(2, value.order_params) : 0)
          + (value.page_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.page_size) : 0)
          + value.unknownFields().size();
    }
  }

  public static final class MailGetFromViewRequestBuilder extends Message.Builder<MailGetFromViewRequest, MailGetFromViewRequestBuilder> {
    public String feedCardId;

    public OrderParams orderParams;

    public Long pageSize;

    static {
      Covode.recordClassIndex(39444);
    }

    /**
     * Leaves every field null; only decode presets defaults.
     */
    public MailGetFromViewRequestBuilder() {
    }

    @Override
    public MailGetFromViewRequest build() {
      return buildMessage();
    }

    public MailGetFromViewRequest buildMessage() {
      return new MailGetFromViewRequest(feedCardId, orderParams, pageSize, super.buildUnknownFields());
    }
  }
}
