/*
 * Protobuf message holding a list of UrgentMessage entries, with a Builder for assembly and a
 * nested Adapter that sizes, encodes and decodes it through the Wire runtime. Decoding fills a
 * fresh Builder with one list element per field-1 record and then calls build. Tags this class
 * does not model are carried along as unknown bytes, so they survive a decode and re-encode.
 */
package com.bytedance.lark.pb.im.v1;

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

/**
 * The buzzes the user got, newest first.
 */
public final class GetUrgentMessagesResponse extends Message<GetUrgentMessagesResponse, GetUrgentMessagesResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec for this type; the constructor passes it to Message, and every size, encode and
   * decode of an instance goes through the Adapter below.
   */
  public static final ProtoAdapter<GetUrgentMessagesResponse> ADAPTER = new Adapter();

  public final List<UrgentMessage> urgents;

  public GetUrgentMessagesResponse(List<UrgentMessage> urgents) {
    this(urgents, ByteString.EMPTY);
  }

  public GetUrgentMessagesResponse(List<UrgentMessage> urgents, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.urgents = Internal.immutableCopyOf("urgents", urgents);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.urgents = Internal.copyOf("urgents", urgents);
    // Carrying the unknown fields over lets a message rebuilt from this builder keep tag numbers
    // this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUrgentMessagesResponse, Builder> {
    public List<UrgentMessage> urgents;

    public Builder() {
      urgents = Internal.newMutableList();
    }

    /**
     * After the element check, the given list reference itself becomes the builder's list, and
     * build hands that reference to the constructor.
     */
    public Builder urgents(List<UrgentMessage> urgents) {
      Internal.checkElementsNotNull(urgents);
      this.urgents = urgents;
      return this;
    }

    @Override
    public GetUrgentMessagesResponse build() {
      return new GetUrgentMessagesResponse(urgents, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetUrgentMessagesResponse> implements MessageAdapterContract<GetUrgentMessagesResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUrgentMessagesResponse.class);
    }

    @Override
    public int encodedSize(GetUrgentMessagesResponse value) {
      // Each element is written as its own field-1 record, so the size is the sum per element of
      // key, length prefix and body; two elements of 3 and 5 bytes give (1+1+3)+(1+1+5) = 12, plus
      // the unknown bytes.
      return UrgentMessage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.urgents)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUrgentMessagesResponse value) throws IOException {
      UrgentMessage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.urgents);
      // Unknown fields go last, after the known ones, as stored.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUrgentMessagesResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up; each field-1 record
      // appends one element, so list order follows wire order.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.urgents.add(UrgentMessage.ADAPTER.decode(reader)); break;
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
