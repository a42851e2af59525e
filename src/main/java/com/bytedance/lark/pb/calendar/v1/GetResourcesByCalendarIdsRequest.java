/*
 * Models a protobuf message that carries a repeated list of calendar ID strings under field tag 1.
 * Its Builder assembles the message, and a ProtoAdapter sizes, writes and reads the wire form.
 * Decoding fills a new Builder's list with one string per tag-1 entry, keeps any other tags as
 * unknown fields, and then builds the message. Encoding writes the strings and then the stored
 * unknown bytes, so unrecognised fields survive a round trip.
 */
package com.bytedance.lark.pb.calendar.v1;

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

public final class GetResourcesByCalendarIdsRequest extends Message<GetResourcesByCalendarIdsRequest, GetResourcesByCalendarIdsRequest.Builder> {
  public static final RequestAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<GetResourcesByCalendarIdsRequest> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final List<String> calendar_ids;

  static {
    Covode.recordClassIndex(37409);
    RAW_TYPE_ADAPTER = new RequestAdapter();
    // Both fields hold the same instance, and it must be assigned before any constructor runs
    // because the constructor passes ADAPTER to super.
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the list so that edits made through the builder leave this message's list untouched.
    builder.calendarIds = Internal.copyOf("calendar_ids", calendar_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints the class name and hash code only, not the calendar IDs.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public GetResourcesByCalendarIdsRequest(List<String> calendar_ids) {
    this(calendar_ids, ByteString.EMPTY);
  }

  public GetResourcesByCalendarIdsRequest(List<String> calendar_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later changes to the caller's or builder's list do not reach
    // the message.
    this.calendar_ids = Internal.immutableCopyOf("calendar_ids", calendar_ids);
  }

  public static final class Builder extends Message.Builder<GetResourcesByCalendarIdsRequest, Builder> {
    public List<String> calendarIds;

    static {
      Covode.recordClassIndex(37410);
    }

    public Builder() {
      // Starts with a mutable list because decode appends to it directly.
      this.calendarIds = Internal.newMutableList();
    }

    public Builder setCalendarIds(List<String> calendarIds) {
      // Rejects null elements, but keeps the caller's list by reference until build copies it.
      Internal.checkElementsNotNull(calendarIds);
      this.calendarIds = calendarIds;
      return this;
    }

    @Override
    public GetResourcesByCalendarIdsRequest build() {
      return new GetResourcesByCalendarIdsRequest(calendarIds, super.buildUnknownFields());
    }
  }

  private static final class RequestAdapter extends ProtoAdapter<GetResourcesByCalendarIdsRequest>
      implements MessageAdapterContract<GetResourcesByCalendarIdsRequest> {
    static {
      Covode.recordClassIndex(37411);
    }

    RequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetResourcesByCalendarIdsRequest.class);
    }

    @Override
    public int encodedSize(GetResourcesByCalendarIdsRequest value) {
      // Each ID costs a tag byte, a length prefix and its bytes, so "abc" takes 1 + 1 + 3 = 5
      // bytes.
      return STRING.asRepeated().encodedSizeWithTag(1, value.calendar_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetResourcesByCalendarIdsRequest value) throws IOException {
      STRING.asRepeated().encodeWithTag(writer, 1, value.calendar_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetResourcesByCalendarIdsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 entry is appended, so the IDs keep their wire order and duplicates are
          // kept.
          case 1: builder.calendarIds.add(STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the unknown value by its wire type so it can be written back out unchanged.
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
