/*
 * Immutable Wire protobuf response carrying a list of FromViewMessageItem entries under tag 1 and
 * a has_more flag under tag 3. Tag 2 is not read, so it lands among the unknown fields. The nested
 * adapter decodes bytes through the mutable builder and encodes a message back, while newBuilder
 * copies a message into a builder. Unknown tags are kept on decode and written again on encode.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class MailGetFromViewResponse extends Message<MailGetFromViewResponse, MailGetFromViewResponse.MailGetFromViewResponseBuilder> {
  private static final long serialVersionUID = 0L;

  public static final MailGetFromViewResponseAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailGetFromViewResponse> ADAPTER;

  /**
   * Matches the false that decode presets when tag 3 is absent.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  static {
    Covode.recordClassIndex(39446);
    RAW_TYPE_ADAPTER = new MailGetFromViewResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public final List<FromViewMessageItem> msg_items;

  /**
   * 是否还有更多
   */
  public final Boolean has_more;

  public MailGetFromViewResponse(List<FromViewMessageItem> msg_items, Boolean has_more) {
    this(msg_items, has_more, ByteString.EMPTY);
  }

  public MailGetFromViewResponse(List<FromViewMessageItem> msg_items, Boolean has_more,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The item list is copied into an immutable list, while has_more is stored as given and may be
    // null when built from a fresh builder.
    this.msg_items = Internal.immutableCopyOf("msg_items", msg_items);
    this.has_more = has_more;
  }

  @Override
  public MailGetFromViewResponseBuilder newBuilder() {
    MailGetFromViewResponseBuilder builder = new MailGetFromViewResponseBuilder();
    // Gives the builder a mutable copy so edits do not alter this message.
    builder.msgItems = Internal.copyOf("msg_items", msg_items);
    builder.hasMore = has_more;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return this.getClass().getName()+"@"+Integer.toHexString(this.hashCode());
  }

  private static final class MailGetFromViewResponseAdapter extends ProtoAdapter<MailGetFromViewResponse> implements MessageAdapterContract<MailGetFromViewResponse> {
    static {
      Covode.recordClassIndex(39448);
    }

    MailGetFromViewResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetFromViewResponse.class);
    }

    @Override
    public MailGetFromViewResponse decode(ProtoReader reader) throws IOException {
      MailGetFromViewResponseBuilder builder = new MailGetFromViewResponseBuilder();
      // With this preset, a decoded message reports false rather than null when the flag is
      // missing.
      builder.hasMore = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence appends one item, keeping stream order.
          case 1: builder.msgItems.add(FromViewMessageItem.ADAPTER.decode(reader)); break;
          case 3: builder.hasMore = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token returned by beginMessage.
      reader.endMessage(token);
      return builder.buildMessage();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetFromViewResponse value) throws IOException {
      // The list is written even when has_more is null; an empty list adds no bytes.
      FromViewMessageItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_items);
      // A false flag is still written, since only null is skipped: tag 3 takes one key byte and
      // the value one byte.
      if (value.has_more != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MailGetFromViewResponse value) {
      // Must agree with encode: for three items of 10 bytes each plus has_more, the total is 3 ×
      // (1 key + 1 length + 10) = 36, plus 2 for the flag, giving 38 plus any unknown-field bytes.
      return FromViewMessageItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_items)
          + (value.has_more != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_more) : 0)
          + value.unknownFields().size();
    }
  }

  public static final class MailGetFromViewResponseBuilder extends Message.Builder<MailGetFromViewResponse, MailGetFromViewResponseBuilder> {
    public List<FromViewMessageItem> msgItems;

    /**
     * 是否还有更多
     */
    public Boolean hasMore;

    static {
      Covode.recordClassIndex(39447);
    }

    public MailGetFromViewResponseBuilder() {
      // Starts with an empty mutable list so decode can append to it; hasMore starts null.
      msgItems = Internal.newMutableList();
    }

    @Override
    public MailGetFromViewResponse build() {
      return buildMessage();
    }

    public MailGetFromViewResponse buildMessage() {
      return new MailGetFromViewResponse(msgItems, hasMore, super.buildUnknownFields());
    }
  }
}
