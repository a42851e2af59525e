/*
 * Carries a repeated SearchTab field at tag 1 and an optional Boolean at tag 2, and converts both
 * to and from protobuf bytes with Wire. Construction copies the tab list into a read-only list,
 * while newBuilder gives a mutable copy for edits. Encode writes the tabs, then the Boolean when
 * it is not null, then any unknown bytes, and encodedSize adds up the same three parts in the same
 * order. Decode routes tags 1 and 2 to the builder and keeps every other tag as unknown.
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
 * Saves the tabs the user keeps on the search page.
 */
public final class PutUserSearchTabsRequest extends Message<PutUserSearchTabsRequest, PutUserSearchTabsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PutUserSearchTabsRequest> ADAPTER = new Adapter();

  /**
   * Never null after construction; empty means no tabs are written at all.
   */
  public final List<SearchTab> tabs;

  /**
   * Null means absent, so nothing is written for tag 2.
   */
  public final Boolean is_simplified;

  public PutUserSearchTabsRequest(List<SearchTab> tabs, Boolean is_simplified) {
    this(tabs, is_simplified, ByteString.EMPTY);
  }

  public PutUserSearchTabsRequest(List<SearchTab> tabs, Boolean is_simplified, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A read-only copy; a null list is refused here, while a null Boolean is allowed.
    this.tabs = Internal.immutableCopyOf("tabs", tabs);
    this.is_simplified = is_simplified;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so changing it does not change this message.
    builder.tabs = Internal.copyOf("tabs", tabs);
    builder.is_simplified = is_simplified;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PutUserSearchTabsRequest, Builder> {
    public List<SearchTab> tabs;

    public Boolean is_simplified;

    public Builder() {
      tabs = Internal.newMutableList();
    }

    public Builder tabs(List<SearchTab> tabs) {
      // Fails fast on a null list or null element instead of failing later in build.
      Internal.checkElementsNotNull(tabs);
      this.tabs = tabs;
      return this;
    }

    public Builder is_simplified(Boolean is_simplified) {
      this.is_simplified = is_simplified;
      return this;
    }

    @Override
    public PutUserSearchTabsRequest build() {
      return new PutUserSearchTabsRequest(tabs, is_simplified, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PutUserSearchTabsRequest> implements MessageAdapterContract<PutUserSearchTabsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutUserSearchTabsRequest.class);
    }

    @Override
    public int encodedSize(PutUserSearchTabsRequest value) {
      // Worked size: two tabs plus is_simplified = false gives the two tabs' tagged sizes plus 2
      // bytes for tag 2 (one tag byte and one value byte), plus any unknown bytes.
      return SearchTab.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tabs)
          + (value.is_simplified != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_simplified) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutUserSearchTabsRequest value) throws IOException {
      // Tabs are written before tag 2; decode accepts either order, since it switches on each tag
      // as it comes.
      SearchTab.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tabs);
      if (value.is_simplified != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_simplified);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutUserSearchTabsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record adds one tab, keeping wire order.
          case 1: builder.tabs.add(SearchTab.ADAPTER.decode(reader)); break;
          // A repeated tag 2 replaces the earlier value; the last one read wins.
          case 2: builder.is_simplified(ProtoAdapter.BOOL.decode(reader)); break;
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
