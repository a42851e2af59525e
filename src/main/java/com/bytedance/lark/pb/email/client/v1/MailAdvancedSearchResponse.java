/*
 * Carries one page of results, a list of message summaries plus a has_more flag, and converts it
 * to and from protobuf bytes through ADAPTER. The list is the only repeated field. The constructor
 * freezes a copy of it, the Builder holds a mutable list, and decode appends one element for each
 * occurrence of tag 1. A null has_more is not written.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * A page of an advanced search.
 */
public final class MailAdvancedSearchResponse extends com.squareup.wire.Message<MailAdvancedSearchResponse, MailAdvancedSearchResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailAdvancedSearchResponse> ADAPTER = new ProtoAdapter_MailAdvancedSearchResponse();

  public final List<MailSearchMessageSummary> msg_summary;

  public final Boolean has_more;

  public MailAdvancedSearchResponse(List<MailSearchMessageSummary> msg_summary, Boolean has_more) {
    this(msg_summary, has_more, ByteString.EMPTY);
  }

  public MailAdvancedSearchResponse(List<MailSearchMessageSummary> msg_summary, Boolean has_more, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies into an unmodifiable list, so later changes to the list passed in do not reach this
    // message.
    this.msg_summary = Internal.immutableCopyOf("msg_summary", msg_summary);
    this.has_more = has_more;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so adding to builder.msg_summary leaves this message
    // unchanged.
    builder.msg_summary = Internal.copyOf("msg_summary", msg_summary);
    builder.has_more = has_more;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAdvancedSearchResponse, Builder> {
    /**
     * Starts as an empty mutable list, so decode can add to it directly and a message built
     * without results has an empty list, not null.
     */
    public List<MailSearchMessageSummary> msg_summary = Internal.newMutableList();

    public Boolean has_more;

    public Builder() {
    }

    public Builder msg_summary(List<MailSearchMessageSummary> msg_summary) {
      // Checks the elements for null but stores the caller's list without copying it; the copy
      // happens only in build().
      Internal.checkElementsNotNull(msg_summary);
      this.msg_summary = msg_summary;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    @Override
    public MailAdvancedSearchResponse build() {
      return new MailAdvancedSearchResponse(msg_summary, has_more, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAdvancedSearchResponse extends ProtoAdapter<MailAdvancedSearchResponse> {
    ProtoAdapter_MailAdvancedSearchResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAdvancedSearchResponse.class);
    }

    @Override
    public int encodedSize(MailAdvancedSearchResponse value) {
      // An empty list adds 0 bytes. Otherwise each summary becomes its own tag-1 entry: a tag, a
      // length prefix and the summary's encoded bytes.
      return MailSearchMessageSummary.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_summary)
          + (value.has_more != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAdvancedSearchResponse value) throws IOException {
      MailSearchMessageSummary.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_summary);
      if (value.has_more != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAdvancedSearchResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 entry is one summary, appended in arrival order; repeated entries
          // accumulate rather than replace.
          case 1: builder.msg_summary.add(MailSearchMessageSummary.ADAPTER.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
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
