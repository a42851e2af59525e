/*
 * Holds one page of mixed-search hits as an immutable Wire protobuf message and turns it into
 * bytes and back. A Builder gathers the values, build() freezes its list into an immutable copy,
 * and newBuilder() copies the values back into a fresh Builder, so a built message never changes.
 * The nested adapter, shared through ADAPTER, writes msg_summary under tag 1, has_more under tag 2
 * and search_session under tag 3. It also keeps any tag it does not know, so such data survives a
 * decode followed by a re-encode.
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
 * The first results of a mixed search.
 */
public final class MailMixedSearchResponse extends com.squareup.wire.Message<MailMixedSearchResponse, MailMixedSearchResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailMixedSearchResponse> ADAPTER = new ProtoAdapter_MailMixedSearchResponse();

  /**
   * Immutable copy of the list handed to the constructor, so later edits to the caller's list do
   * not reach this message; an empty list adds nothing to the encoding.
   */
  public final List<MailSearchMessageSummary> msg_summary;

  /**
   * Null means absent and is left out of the encoding, which is different from an explicit false
   * that is written.
   */
  public final Boolean has_more;

  public final String search_session;

  public MailMixedSearchResponse(List<MailSearchMessageSummary> msg_summary, Boolean has_more, String search_session) {
    this(msg_summary, has_more, search_session, ByteString.EMPTY);
  }

  public MailMixedSearchResponse(List<MailSearchMessageSummary> msg_summary, Boolean has_more, String search_session, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg_summary = Internal.immutableCopyOf("msg_summary", msg_summary);
    this.has_more = has_more;
    this.search_session = search_session;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding to the builder's list cannot alter this already-built message.
    builder.msg_summary = Internal.copyOf("msg_summary", msg_summary);
    builder.has_more = has_more;
    builder.search_session = search_session;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hex hash code, so no summaries or session string appear in
    // logs.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailMixedSearchResponse, Builder> {
    /**
     * Starts as an empty mutable list so decode can append summaries one at a time without calling
     * the setter.
     */
    public List<MailSearchMessageSummary> msg_summary = Internal.newMutableList();

    public Boolean has_more;

    public String search_session;

    public Builder() {
    }

    public Builder msg_summary(List<MailSearchMessageSummary> msg_summary) {
      // Rejects a list holding null entries, but the list is kept by reference; edits the caller
      // makes before build() still show up, since build() is where the copy happens.
      Internal.checkElementsNotNull(msg_summary);
      this.msg_summary = msg_summary;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    public Builder search_session(String search_session) {
      this.search_session = search_session;
      return this;
    }

    @Override
    public MailMixedSearchResponse build() {
      return new MailMixedSearchResponse(msg_summary, has_more, search_session, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailMixedSearchResponse extends ProtoAdapter<MailMixedSearchResponse> {
    ProtoAdapter_MailMixedSearchResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailMixedSearchResponse.class);
    }

    @Override
    public int encodedSize(MailMixedSearchResponse value) {
      // Must count exactly what encode writes, with the same tags and null checks, because the
      // writer uses it for length prefixes; for example has_more=true adds 2 bytes (key 0x10,
      // value 1) and search_session "abc" adds 5 (key, length byte, three characters).
      return MailSearchMessageSummary.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_summary)
          + (value.has_more != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more) : 0)
          + (value.search_session != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.search_session) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailMixedSearchResponse value) throws IOException {
      MailSearchMessageSummary.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_summary);
      if (value.has_more != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      if (value.search_session != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.search_session);
      // Unknown fields are written after the known ones, so data from a newer schema is kept but
      // may move relative to its original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailMixedSearchResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record appends one summary, so two such records give a two-element list in
          // wire order.
          case 1: builder.msg_summary.add(MailSearchMessageSummary.ADAPTER.decode(reader)); break;
          // If tag 2 appears twice, the later value overwrites the earlier one through the setter.
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.search_session(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the value with the raw adapter for its wire type so the reader stays aligned,
            // then stores it for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage and needs the same token; it must run before
      // build() so the reader is positioned after this message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
