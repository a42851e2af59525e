/*
 * Holds one filter as a string id plus a list of chosen string values, and turns it into protobuf
 * bytes and back through the Wire runtime. Instances come from Builder, whose build() hands its
 * fields and collected unknown fields to the constructor, while newBuilder() loads an instance's
 * fields into a builder for editing. The private Adapter, held in ADAPTER and passed to the
 * superclass, encodes field 1, then each element of field 2, then unknown fields, and decode
 * rebuilds a Builder from the same tags.
 */
package com.bytedance.lark.pb.search.v2;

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
 * A filter that the server declares for a tab, with the values picked in it.
 */
public final class SearchActionFilter extends Message<SearchActionFilter, SearchActionFilter.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchActionFilter> ADAPTER = new Adapter();

  public final String filter_id;

  public final List<String> values;

  public SearchActionFilter(String filter_id, List<String> values) {
    this(filter_id, values, ByteString.EMPTY);
  }

  public SearchActionFilter(String filter_id, List<String> values, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.filter_id = filter_id;
    this.values = Internal.immutableCopyOf("values", values);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.filter_id = filter_id;
    builder.values = Internal.copyOf("values", values);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SearchActionFilter, Builder> {
    public String filter_id;

    public List<String> values;

    public Builder() {
      // The list starts mutable because decode calls builder.values.add(...) on a fresh Builder
      // for each tag 2 it reads.
      values = Internal.newMutableList();
    }

    public Builder filter_id(String filter_id) {
      this.filter_id = filter_id;
      return this;
    }

    public Builder values(List<String> values) {
      // Runs the Wire element check on the list, then keeps the list by reference until build().
      Internal.checkElementsNotNull(values);
      this.values = values;
      return this;
    }

    @Override
    public SearchActionFilter build() {
      return new SearchActionFilter(filter_id, values, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SearchActionFilter> implements MessageAdapterContract<SearchActionFilter> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchActionFilter.class);
    }

    @Override
    public int encodedSize(SearchActionFilter value) {
      // Must add up to exactly the bytes encode writes. Example: filter_id "ab" costs 1 tag byte +
      // 1 length byte + 2 bytes = 4, and values ["x", "yz"] cost 3 + 4 = 7, giving 11 plus the
      // unknown fields.
      return (value.filter_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.filter_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.values)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchActionFilter value) throws IOException {
      // A null filter_id is left off the wire, so decoding the bytes gives null back for it.
      if (value.filter_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.filter_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.values);
      // Unknown fields are written after the known ones, so fields kept from a sender with more
      // tags go out again unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchActionFilter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; beginMessage and endMessage bracket
      // the loop so the reader stops at the message boundary.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, each call overwrites the last, so the final
          // occurrence wins.
          case 1: builder.filter_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 2 appends one element, so the list keeps wire order.
          case 2: builder.values.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored, so encode
            // can write it back.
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
