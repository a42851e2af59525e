/*
 * Holds a list of DocInfo records and converts it to and from protobuf bytes. A message is made
 * through its Builder, or decoded by the outer Adapter, which reads each field-1 record with
 * DocInfo.ADAPTER and appends it to the builder's list before build() turns it into the message.
 * Encoding goes the other way: encodedSize and encode both walk the list under tag 1 and then add
 * the unknown-field bytes kept from decoding. Fields this class does not know therefore survive a
 * decode followed by a re-encode.
 */
package com.bytedance.lark.pb.space.doc.v1;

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
 * The documents the urls open, by url; a url that opens none is left out.
 */
public final class GetDocByUrlsResponse extends Message<GetDocByUrlsResponse, GetDocByUrlsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetDocByUrlsResponse> ADAPTER = new Adapter();

  /**
   * Holds one entry per DocInfo record, in the order the records appeared on the wire when
   * decoded. The constructor stores it through Internal.immutableCopyOf, so code holding a message
   * should not expect to add to it.
   */
  public final List<DocInfo> docs;

  public GetDocByUrlsResponse(List<DocInfo> docs) {
    // Starts with no unknown fields, so encoding writes only the docs records.
    this(docs, ByteString.EMPTY);
  }

  public GetDocByUrlsResponse(List<DocInfo> docs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.docs = Internal.immutableCopyOf("docs", docs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its list from Internal.copyOf rather than the message's own list, because
    // decode-style use calls add on builder.docs.
    builder.docs = Internal.copyOf("docs", docs);
    // Carries the unknown fields over, so a message rebuilt from this builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetDocByUrlsResponse, Builder> {
    public List<DocInfo> docs;

    public Builder() {
      // Starts empty rather than null, so decode can call docs.add on the first tag-1 record. A
      // builder that never sees a doc still builds a message with an empty list.
      docs = Internal.newMutableList();
    }

    public Builder docs(List<DocInfo> docs) {
      Internal.checkElementsNotNull(docs);
      // Keeps the caller's list itself, not a copy, so changes the caller makes to that list
      // before build() still reach the built message.
      this.docs = docs;
      return this;
    }

    @Override
    public GetDocByUrlsResponse build() {
      // Attaches unknown fields gathered by addUnknownField during decode, or copied in by
      // newBuilder.
      return new GetDocByUrlsResponse(docs, super.buildUnknownFields());
    }
  }

  /**
   * Every field here may be null. This decode sets no defaults, so a field missing from the input
   * stays null and encode then skips it. The inline AI messages in this package differ: their
   * decode fills in empty strings and zeros.
   */
  public static final class DocInfo extends Message<DocInfo, DocInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<DocInfo> ADAPTER = new Adapter();

    public final String url;

    public final String id;

    public final String title;

    public final Integer type;

    public final String owner_id;

    public final String owner_name;

    public final Long update_time;

    public DocInfo(String url, String id, String title, Integer type, String owner_id, String owner_name, Long update_time) {
      this(url, id, title, type, owner_id, owner_name, update_time, ByteString.EMPTY);
    }

    public DocInfo(String url, String id, String title, Integer type, String owner_id, String owner_name, Long update_time, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.url = url;
      this.id = id;
      this.title = title;
      this.type = type;
      this.owner_id = owner_id;
      this.owner_name = owner_name;
      this.update_time = update_time;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.url = url;
      builder.id = id;
      builder.title = title;
      builder.type = type;
      builder.owner_id = owner_id;
      builder.owner_name = owner_name;
      builder.update_time = update_time;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<DocInfo, Builder> {
      public String url;

      public String id;

      public String title;

      public Integer type;

      public String owner_id;

      public String owner_name;

      public Long update_time;

      public Builder() {
      }

      public Builder url(String url) {
        this.url = url;
        return this;
      }

      public Builder id(String id) {
        this.id = id;
        return this;
      }

      public Builder title(String title) {
        this.title = title;
        return this;
      }

      public Builder type(Integer type) {
        this.type = type;
        return this;
      }

      public Builder owner_id(String owner_id) {
        this.owner_id = owner_id;
        return this;
      }

      public Builder owner_name(String owner_name) {
        this.owner_name = owner_name;
        return this;
      }

      public Builder update_time(Long update_time) {
        this.update_time = update_time;
        return this;
      }

      @Override
      public DocInfo build() {
        return new DocInfo(url, id, title, type, owner_id, owner_name, update_time, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<DocInfo> implements MessageAdapterContract<DocInfo> {
      Adapter() {
        // LENGTH_DELIMITED because each DocInfo is nested as a length-prefixed record inside field
        // 1 of GetDocByUrlsResponse.
        super(FieldEncoding.LENGTH_DELIMITED, DocInfo.class);
      }

      @Override
      public int encodedSize(DocInfo value) {
        // Must add up to exactly the bytes encode writes, with the same null checks, tags and
        // adapters. For example, a DocInfo with only url "abc" costs 1 key byte, 1 length byte and
        // 3 content bytes, 5 in all. Setting type to -1 adds 11 more, because INT32 writes a
        // negative number as a ten-byte varint after its key byte.
        return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
            + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.id) : 0)
            + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
            + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.type) : 0)
            + (value.owner_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.owner_id) : 0)
            + (value.owner_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.owner_name) : 0)
            + (value.update_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.update_time) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, DocInfo value) throws IOException {
        if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
        if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
        if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
        if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.type);
        if (value.owner_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.owner_id);
        if (value.owner_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.owner_name);
        if (value.update_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.update_time);
        // Unknown fields are written last, as the raw bytes kept from decoding, so their tags
        // follow the known ones.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public DocInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // The token marks where this nested record ends. nextTag returns -1 at that limit, and
        // endMessage must get the same token back to return the reader to the enclosing message.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // If a tag appears more than once, each later value replaces the earlier one, so the
            // last occurrence wins.
            case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.type(ProtoAdapter.INT32.decode(reader)); break;
            case 5: builder.owner_id(ProtoAdapter.STRING.decode(reader)); break;
            case 6: builder.owner_name(ProtoAdapter.STRING.decode(reader)); break;
            case 7: builder.update_time(ProtoAdapter.INT64.decode(reader)); break;
            default: {
              // The encoding is peeked before decoding so that the raw adapter consumes the right
              // number of bytes. The value is then stored under its tag so encode can write it
              // back.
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

  private static final class Adapter extends ProtoAdapter<GetDocByUrlsResponse> implements MessageAdapterContract<GetDocByUrlsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetDocByUrlsResponse.class);
    }

    @Override
    public int encodedSize(GetDocByUrlsResponse value) {
      // asRepeated counts one tag-1 record per element, each made of a key, a length and the
      // DocInfo bytes. An empty list adds 0.
      return DocInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.docs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetDocByUrlsResponse value) throws IOException {
      DocInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.docs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetDocByUrlsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record holds one DocInfo, so records accumulate in wire order. The list is
          // only appended to here, never replaced.
          case 1: builder.docs.add(DocInfo.ADAPTER.decode(reader)); break;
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
