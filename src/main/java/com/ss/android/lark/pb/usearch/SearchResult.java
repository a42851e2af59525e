package com.ss.android.lark.pb.usearch;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * One search result that a filter can pick.
 */
public final class SearchResult extends Message<SearchResult, SearchResult.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchResult> ADAPTER = new Adapter();

  public final String mid;

  public final String mtitle;

  public final String mavatar_key;

  public SearchResult(String mid, String mtitle, String mavatar_key) {
    this(mid, mtitle, mavatar_key, ByteString.EMPTY);
  }

  public SearchResult(String mid, String mtitle, String mavatar_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mid = mid;
    this.mtitle = mtitle;
    this.mavatar_key = mavatar_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mid = mid;
    builder.mtitle = mtitle;
    builder.mavatar_key = mavatar_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SearchResult, Builder> {
    public String mid;

    public String mtitle;

    public String mavatar_key;

    public Builder() {
    }

    public Builder mid(String mid) {
      this.mid = mid;
      return this;
    }

    public Builder mtitle(String mtitle) {
      this.mtitle = mtitle;
      return this;
    }

    public Builder mavatar_key(String mavatar_key) {
      this.mavatar_key = mavatar_key;
      return this;
    }

    @Override
    public SearchResult build() {
      return new SearchResult(mid, mtitle, mavatar_key, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SearchResult> implements MessageAdapterContract<SearchResult> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchResult.class);
    }

    @Override
    public int encodedSize(SearchResult value) {
      return (value.mid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid) : 0)
          + (value.mtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mtitle) : 0)
          + (value.mavatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mavatar_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchResult value) throws IOException {
      if (value.mid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid);
      if (value.mtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mtitle);
      if (value.mavatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mavatar_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.mid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.mtitle(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mavatar_key(ProtoAdapter.STRING.decode(reader)); break;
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
