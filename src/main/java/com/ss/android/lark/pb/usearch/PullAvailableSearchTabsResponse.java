/*
 * Carries a list of SearchTab messages as a protobuf response and converts it to and from bytes
 * with the Wire library. Instances are immutable: the constructor keeps a read-only copy of the
 * list, newBuilder hands out a mutable copy to edit, and build turns the builder back into a new
 * instance. The nested Adapter decodes each tag-1 record into the builder's list and stores any
 * other tag as unknown-field bytes. On encode it writes the tabs first and then those unknown
 * bytes.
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

public final class PullAvailableSearchTabsResponse extends Message<PullAvailableSearchTabsResponse, PullAvailableSearchTabsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared encoder and decoder, also passed to Message by the constructor, so the message and its
   * Adapter must agree on every tag number.
   */
  public static final ProtoAdapter<PullAvailableSearchTabsResponse> ADAPTER = new Adapter();

  public final List<SearchTab> msearch_tabs;

  public PullAvailableSearchTabsResponse(List<SearchTab> msearch_tabs) {
    this(msearch_tabs, ByteString.EMPTY);
  }

  public PullAvailableSearchTabsResponse(List<SearchTab> msearch_tabs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying here means later changes to the caller's list do not reach the message; Wire rejects
    // a null list at this point, so pass an empty list instead.
    this.msearch_tabs = Internal.immutableCopyOf("msearch_tabs", msearch_tabs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits made through the builder leave this message's list untouched.
    builder.msearch_tabs = Internal.copyOf("msearch_tabs", msearch_tabs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullAvailableSearchTabsResponse, Builder> {
    public List<SearchTab> msearch_tabs;

    public Builder() {
      msearch_tabs = Internal.newMutableList();
    }

    public Builder msearch_tabs(List<SearchTab> msearch_tabs) {
      // Throws if the list or any element is null; the list itself is stored without copying until
      // build copies it.
      Internal.checkElementsNotNull(msearch_tabs);
      this.msearch_tabs = msearch_tabs;
      return this;
    }

    @Override
    public PullAvailableSearchTabsResponse build() {
      return new PullAvailableSearchTabsResponse(msearch_tabs, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullAvailableSearchTabsResponse> implements MessageAdapterContract<PullAvailableSearchTabsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullAvailableSearchTabsResponse.class);
    }

    @Override
    public int encodedSize(PullAvailableSearchTabsResponse value) {
      // Must count exactly the bytes that encode writes; an empty list adds zero, and each tab
      // adds its own tag, length prefix and body.
      return SearchTab.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msearch_tabs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullAvailableSearchTabsResponse value) throws IOException {
      SearchTab.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msearch_tabs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullAvailableSearchTabsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record appends one tab, so wire order is kept and repeated tabs are not
          // merged.
          case 1: builder.msearch_tabs.add(SearchTab.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read raw and kept, so re-encoding this message writes it back
            // out.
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
