/*
 * Represents a protobuf message with one repeated string field (tag 1) as a Wire message. The
 * constructor freezes the list; the Builder gathers ids in a mutable list; the private Adapter
 * sizes, writes and reads the wire form. Decoding fills a fresh Builder, appending each tag-1
 * string as it arrives and keeping every other tag as an unknown field, then build() passes both
 * to the constructor. newBuilder() goes the other way, copying the list back into a mutable one so
 * that edits made through it leave this message unchanged.
 */
package com.bytedance.lark.pb.calendar.v1;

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
 * Asks for the attendees that chatters would be.
 */
public final class GetAttendeesByChatterIdsRequest extends Message<GetAttendeesByChatterIdsRequest, GetAttendeesByChatterIdsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Handed to Message in the constructor, so encoding and decoding through the base class reach
   * the Adapter below.
   */
  public static final ProtoAdapter<GetAttendeesByChatterIdsRequest> ADAPTER = new Adapter();

  /**
   * Internal.immutableCopyOf fails on a null list, so this field is never null; an empty list
   * means no ids.
   */
  public final List<String> chatter_ids;

  public GetAttendeesByChatterIdsRequest(List<String> chatter_ids) {
    // Starts with no unknown fields; only decoding or a Builder with added unknown fields gives a
    // non-empty set.
    this(chatter_ids, ByteString.EMPTY);
  }

  public GetAttendeesByChatterIdsRequest(List<String> chatter_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chatter_ids = Internal.immutableCopyOf("chatter_ids", chatter_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable list, so adding ids through it cannot reach this message's
    // list.
    builder.chatter_ids = Internal.copyOf("chatter_ids", chatter_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAttendeesByChatterIdsRequest)) return false;
    GetAttendeesByChatterIdsRequest o = (GetAttendeesByChatterIdsRequest) other;
    // Unknown fields count, so two requests with the same ids but different unrecognised tags are
    // not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(chatter_ids, o.chatter_ids);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed; fields are
    // final, so caching is sound.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (chatter_ids != null ? chatter_ids.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetAttendeesByChatterIdsRequest, Builder> {
    /**
     * Starts empty and mutable so that decode can add ids one at a time.
     */
    public List<String> chatter_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder chatter_ids(List<String> chatter_ids) {
      // Checks the elements, then keeps the caller's list by reference; later changes to that list
      // show up in the next build().
      Internal.checkElementsNotNull(chatter_ids);
      this.chatter_ids = chatter_ids;
      return this;
    }

    @Override
    public GetAttendeesByChatterIdsRequest build() {
      return new GetAttendeesByChatterIdsRequest(chatter_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetAttendeesByChatterIdsRequest> implements MessageAdapterContract<GetAttendeesByChatterIdsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAttendeesByChatterIdsRequest.class);
    }

    @Override
    public int encodedSize(GetAttendeesByChatterIdsRequest value) {
      // Each id is written as its own tag-1 record, so an empty list adds nothing; for ["ab"] this
      // is 1 key byte, 1 length byte and 2 data bytes, 4 in all.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.chatter_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAttendeesByChatterIdsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.chatter_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAttendeesByChatterIdsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once the tags run out.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Duplicates and order are kept exactly as they arrive.
          case 1: builder.chatter_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with its own wire encoding and kept, so encode writes it
            // back after the known field.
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
