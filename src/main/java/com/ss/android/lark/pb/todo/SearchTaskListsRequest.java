/*
 * Carries one optional query string as protobuf field 1. Callers fill a Builder and call build(),
 * or call newBuilder() on a built message to change it. The nested Adapter turns the message into
 * bytes and back. While decoding, tags this class has no case for are kept as unknown fields, and
 * encoding writes them again after field 1, so they survive a decode and re-encode.
 */
package com.ss.android.lark.pb.todo;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Searches the task lists whose name matches a query.
 */
public final class SearchTaskListsRequest extends Message<SearchTaskListsRequest, SearchTaskListsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchTaskListsRequest> ADAPTER = new Adapter();

  /**
   * Null when the query was never set. Decode leaves it null when tag 1 is absent, and encode then
   * skips field 1.
   */
  public final String mquery;

  public SearchTaskListsRequest(String mquery) {
    this(mquery, ByteString.EMPTY);
  }

  public SearchTaskListsRequest(String mquery, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mquery = mquery;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.query = mquery;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchTaskListsRequest)) return false;
    SearchTaskListsRequest o = (SearchTaskListsRequest) other;
    // Unknown fields count toward equality, so two requests with the same query but different kept
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mquery, o.mquery);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // result that happens to be 0 is recomputed on every call. Each field folds in as result * 37
    // + fieldHash, and a null field adds 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mquery != null ? mquery.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<SearchTaskListsRequest, Builder> {
    public String query;

    public Builder() {
    }

    public Builder query(String query) {
      this.query = query;
      return this;
    }

    @Override
    public SearchTaskListsRequest build() {
      return new SearchTaskListsRequest(query, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SearchTaskListsRequest> implements MessageAdapterContract<SearchTaskListsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchTaskListsRequest.class);
    }

    @Override
    public int encodedSize(SearchTaskListsRequest value) {
      // A null query costs zero bytes; otherwise the cost is key, length and UTF-8 bytes, e.g.
      // "abc" takes 1 + 1 + 3 = 5 bytes.
      return (value.mquery != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mquery) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchTaskListsRequest value) throws IOException {
      if (value.mquery != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mquery);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchTaskListsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage, and nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the later query replaces the earlier one.
          case 1: builder.query(ProtoAdapter.STRING.decode(reader)); break;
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
