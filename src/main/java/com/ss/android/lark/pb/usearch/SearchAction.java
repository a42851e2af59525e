/*
 * Wraps a repeated list of SearchActionFilter messages at tag 1 and converts it to and from
 * protobuf bytes with Wire. The message stores a read-only copy of the filters, and newBuilder
 * hands out a mutable copy for changes. The Adapter delegates each element to
 * SearchActionFilter.ADAPTER, so both the size and the bytes of this message depend on that
 * adapter. Unknown tags are kept and written after the filters.
 */
package com.ss.android.lark.pb.usearch;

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
 * The action that a capsule applies.
 */
public final class SearchAction extends Message<SearchAction, SearchAction.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchAction> ADAPTER = new Adapter();

  /**
   * Never null after construction; an empty list encodes to no bytes for tag 1.
   */
  public final List<SearchActionFilter> mfilters;

  public SearchAction(List<SearchActionFilter> mfilters) {
    this(mfilters, ByteString.EMPTY);
  }

  public SearchAction(List<SearchActionFilter> mfilters, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The read-only copy shields the message from later edits to the argument, and a null list is
    // refused here.
    this.mfilters = Internal.immutableCopyOf("mfilters", mfilters);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a list it can add to or clear without touching this message.
    builder.mfilters = Internal.copyOf("mfilters", mfilters);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SearchAction, Builder> {
    public List<SearchActionFilter> mfilters;

    public Builder() {
      mfilters = Internal.newMutableList();
    }

    public Builder mfilters(List<SearchActionFilter> mfilters) {
      // Throws on a null list or null element; the list is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(mfilters);
      this.mfilters = mfilters;
      return this;
    }

    @Override
    public SearchAction build() {
      return new SearchAction(mfilters, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SearchAction> implements MessageAdapterContract<SearchAction> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchAction.class);
    }

    @Override
    public int encodedSize(SearchAction value) {
      // Each filter adds one tag byte, a length prefix and the size SearchActionFilter.ADAPTER
      // reports for it.
      return SearchActionFilter.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mfilters)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchAction value) throws IOException {
      SearchActionFilter.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mfilters);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record is decoded as one whole filter and appended, so filter order on the
          // wire is kept.
          case 1: builder.mfilters.add(SearchActionFilter.ADAPTER.decode(reader)); break;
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
