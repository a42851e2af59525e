/*
 * Holds a request with four optional fields (a long team id, a text query, and int offset and
 * count) and converts it to and from protobuf bytes through its nested Adapter. The message is
 * immutable: newBuilder copies its fields into a mutable Builder, and build turns a builder back
 * into a message. The adapter writes each non-null field under tags 1 to 4 followed by any unknown
 * fields, and encodedSize adds up the same pieces so it matches what encode produces. Decoding
 * reads tags until the message ends, routes known tags to the builder setters and keeps the rest
 * as unknown fields.
 */
package com.bytedance.lark.pb.team.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Searches a team's members by name, a page at a time.
 */
public final class SearchTeamMembersRequest extends Message<SearchTeamMembersRequest, SearchTeamMembersRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchTeamMembersRequest> ADAPTER = new Adapter();

  /**
   * Each of the four fields may be null, meaning it is left out of the encoded bytes entirely; a
   * zero is not null and is still written.
   */
  public final Long team_id;

  public final String query;

  public final Integer offset;

  public final Integer count;

  public SearchTeamMembersRequest(Long team_id, String query, Integer offset, Integer count) {
    this(team_id, query, offset, count, ByteString.EMPTY);
  }

  public SearchTeamMembersRequest(Long team_id, String query, Integer offset, Integer count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.team_id = team_id;
    this.query = query;
    this.offset = offset;
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    // Copies the unknown fields too, so a request decoded from a newer sender keeps those bytes
    // when rebuilt and re-encoded.
    Builder builder = new Builder();
    builder.team_id = team_id;
    builder.query = query;
    builder.offset = offset;
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SearchTeamMembersRequest, Builder> {
    public Long team_id;

    public String query;

    public Integer offset;

    public Integer count;

    public Builder() {
    }

    public Builder team_id(Long team_id) {
      this.team_id = team_id;
      return this;
    }

    public Builder query(String query) {
      this.query = query;
      return this;
    }

    public Builder offset(Integer offset) {
      this.offset = offset;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public SearchTeamMembersRequest build() {
      return new SearchTeamMembersRequest(team_id, query, offset, count, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SearchTeamMembersRequest> implements MessageAdapterContract<SearchTeamMembersRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchTeamMembersRequest.class);
    }

    @Override
    public int encodedSize(SearchTeamMembersRequest value) {
      // With team_id 5, offset 0, count 20 and no query or unknown fields, each present field
      // costs one tag byte plus one varint byte, giving 6; offset 0 still counts because only null
      // is skipped. A negative offset or count would take ten varint bytes, as protobuf encodes
      // negative int32 values.
      return (value.team_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.team_id) : 0)
          + (value.query != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.query) : 0)
          + (value.offset != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.offset) : 0)
          + (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchTeamMembersRequest value) throws IOException {
      if (value.team_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.team_id);
      if (value.query != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.query);
      if (value.offset != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.offset);
      if (value.count != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchTeamMembersRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order or more than once; a repeated scalar tag goes through the
      // setter again, so the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.team_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.query(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.offset(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.count(ProtoAdapter.INT32.decode(reader)); break;
          // Tags other than 1 to 4 are decoded with the raw adapter for their wire encoding and
          // kept, so encode writes them back after the known fields.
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
