/*
 * Holds one page of search output as an immutable Wire protobuf message: a list of SearchResult
 * messages together with mhas_more and mtotal. A Builder collects the values, and build() passes
 * them with any unknown fields to the full constructor, while newBuilder() turns a message back
 * into a Builder. The private Adapter writes each result as a nested message under tag 1 through
 * SearchResult.ADAPTER, then the two scalars under tags 2 and 3. It decodes through a Builder in
 * the same way.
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
 * The results of one page of a search.
 */
public final class UniversalSearchResponse extends Message<UniversalSearchResponse, UniversalSearchResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UniversalSearchResponse> ADAPTER = new Adapter();

  /**
   * Unmodifiable, and empty rather than null when no results were added, because Builder starts
   * the list empty.
   */
  public final List<SearchResult> mresults;

  public final Boolean mhas_more;

  public final Integer mtotal;

  public UniversalSearchResponse(List<SearchResult> mresults, Boolean mhas_more, Integer mtotal) {
    this(mresults, mhas_more, mtotal, ByteString.EMPTY);
  }

  public UniversalSearchResponse(List<SearchResult> mresults, Boolean mhas_more, Integer mtotal, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null list makes immutableCopyOf throw a NullPointerException that names "mresults".
    this.mresults = Internal.immutableCopyOf("mresults", mresults);
    this.mhas_more = mhas_more;
    this.mtotal = mtotal;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable list of its own, so appending results there leaves this message
    // unchanged.
    builder.mresults = Internal.copyOf("mresults", mresults);
    builder.mhas_more = mhas_more;
    builder.mtotal = mtotal;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UniversalSearchResponse, Builder> {
    public List<SearchResult> mresults;

    public Boolean mhas_more;

    public Integer mtotal;

    public Builder() {
      mresults = Internal.newMutableList();
    }

    /**
     * Rejects null elements now and stores the caller's list object itself; build() is what copies
     * it.
     */
    public Builder mresults(List<SearchResult> mresults) {
      Internal.checkElementsNotNull(mresults);
      this.mresults = mresults;
      return this;
    }

    public Builder mhas_more(Boolean mhas_more) {
      this.mhas_more = mhas_more;
      return this;
    }

    public Builder mtotal(Integer mtotal) {
      this.mtotal = mtotal;
      return this;
    }

    @Override
    public UniversalSearchResponse build() {
      return new UniversalSearchResponse(mresults, mhas_more, mtotal, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UniversalSearchResponse> implements MessageAdapterContract<UniversalSearchResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UniversalSearchResponse.class);
    }

    @Override
    public int encodedSize(UniversalSearchResponse value) {
      // Each result costs a one-byte key, a varint length and its own encoded size: a result that
      // encodes to 10 bytes adds 1 + 1 + 10 = 12 bytes.
      return SearchResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mresults)
          + (value.mhas_more != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.mhas_more) : 0)
          + (value.mtotal != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.mtotal) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UniversalSearchResponse value) throws IOException {
      // Results are written in list order, each element under its own tag 1, and an empty list
      // writes nothing.
      SearchResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mresults);
      if (value.mhas_more != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.mhas_more);
      if (value.mtotal != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mtotal);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UniversalSearchResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 occurrence decodes one nested message through SearchResult.ADAPTER and
          // appends it, so results keep the order they were sent in.
          case 1: builder.mresults.add(SearchResult.ADAPTER.decode(reader)); break;
          case 2: builder.mhas_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.mtotal(ProtoAdapter.INT32.decode(reader)); break;
          // An unknown tag is kept as raw data, so encoding the decoded message writes it back
          // out.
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
