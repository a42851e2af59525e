/*
 * Returns a thread id, a label and optional details for a message, converting them to and from
 * protobuf bytes with Wire. Report details live in the nested ReportInfo message and delete
 * details in the nested DeleteInfo message. Each class follows the same pattern: read-only fields,
 * a Builder for changes, and an adapter that writes non-null fields by tag and keeps unknown tags.
 * The outer adapter delegates fields 3 and 4 to the nested adapters, which write them as
 * length-delimited sub-messages. So a change to a nested class's tags affects the outer bytes too.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.internal.Internal;
import java.util.List;

/**
 * Where a message is and what an action needs to know about it.
 */
public final class MailGetMessageSuitableInfoResponse extends com.squareup.wire.Message<MailGetMessageSuitableInfoResponse, MailGetMessageSuitableInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One codec shared by all instances, handed to the superclass by the constructors.
   */
  public static final ProtoAdapter<MailGetMessageSuitableInfoResponse> ADAPTER = new ProtoAdapter_MailGetMessageSuitableInfoResponse();

  /**
   * Field 1. Null means it was not sent.
   */
  public final String thread_id;

  /**
   * Field 2, a plain string. Nothing here checks its content.
   */
  public final String label;

  /**
   * Nested message under tag 3, null when absent. Its size and bytes come from ReportInfo.ADAPTER.
   */
  public final ReportInfo report_info;

  /**
   * Nested message under tag 4, null when absent. It is handled by DeleteInfo.ADAPTER.
   */
  public final DeleteInfo delete_info;

  public MailGetMessageSuitableInfoResponse(String thread_id, String label, ReportInfo report_info, DeleteInfo delete_info) {
    this(thread_id, label, report_info, delete_info, ByteString.EMPTY);
  }

  public MailGetMessageSuitableInfoResponse(String thread_id, String label, ReportInfo report_info, DeleteInfo delete_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.label = label;
    this.report_info = report_info;
    this.delete_info = delete_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    builder.label = label;
    builder.report_info = report_info;
    builder.delete_info = delete_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and the hash in hex; nested details are not printed.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable holder with no locking. build copies the four fields and the unknown fields into a new
   * response.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetMessageSuitableInfoResponse, Builder> {
    public String thread_id;

    public String label;

    public ReportInfo report_info;

    public DeleteInfo delete_info;

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    public Builder report_info(ReportInfo report_info) {
      this.report_info = report_info;
      return this;
    }

    public Builder delete_info(DeleteInfo delete_info) {
      this.delete_info = delete_info;
      return this;
    }

    @Override
    public MailGetMessageSuitableInfoResponse build() {
      return new MailGetMessageSuitableInfoResponse(thread_id, label, report_info, delete_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetMessageSuitableInfoResponse extends ProtoAdapter<MailGetMessageSuitableInfoResponse> {
    ProtoAdapter_MailGetMessageSuitableInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetMessageSuitableInfoResponse.class);
    }

    @Override
    public int encodedSize(MailGetMessageSuitableInfoResponse value) {
      // Each null field adds 0. A ReportInfo with is_from_authorized set adds 1 tag byte + 1
      // length byte + 2 body bytes = 4.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.label != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.label) : 0)
          + (value.report_info != null ? ReportInfo.ADAPTER.encodedSizeWithTag(3, value.report_info) : 0)
          + (value.delete_info != null ? DeleteInfo.ADAPTER.encodedSizeWithTag(4, value.delete_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetMessageSuitableInfoResponse value) throws IOException {
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.label != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label);
      if (value.report_info != null) ReportInfo.ADAPTER.encodeWithTag(writer, 3, value.report_info);
      if (value.delete_info != null) DeleteInfo.ADAPTER.encodeWithTag(writer, 4, value.delete_info);
      // Unknown fields are written after all four known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetMessageSuitableInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.label(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag 3 or tag 4 replaces the earlier nested message rather than merging into
          // it.
          case 3: builder.report_info(ReportInfo.ADAPTER.decode(reader)); break;
          case 4: builder.delete_info(DeleteInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their wire type and kept raw for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * What a spam report needs to know.
   */
  public static final class ReportInfo extends com.squareup.wire.Message<ReportInfo, ReportInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ReportInfo> ADAPTER = new ProtoAdapter_ReportInfo();

    /**
     * Boolean, so it has three states. Null is not written, while false is written and read back
     * as false.
     */
    public final Boolean is_from_authorized;

    public ReportInfo(Boolean is_from_authorized) {
      this(is_from_authorized, ByteString.EMPTY);
    }

    public ReportInfo(Boolean is_from_authorized, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_from_authorized = is_from_authorized;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.is_from_authorized = is_from_authorized;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Shows only the class name and the hash in hex.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    /**
     * Setters chain, and build creates a new ReportInfo from the flag and the unknown fields.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ReportInfo, Builder> {
      public Boolean is_from_authorized;

      public Builder() {
      }

      public Builder is_from_authorized(Boolean is_from_authorized) {
        this.is_from_authorized = is_from_authorized;
        return this;
      }

      @Override
      public ReportInfo build() {
        return new ReportInfo(is_from_authorized, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ReportInfo extends ProtoAdapter<ReportInfo> {
      ProtoAdapter_ReportInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, ReportInfo.class);
      }

      @Override
      public int encodedSize(ReportInfo value) {
        // 2 bytes when the flag is set (tag + value), 0 when it is null, plus unknown bytes.
        return (value.is_from_authorized != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_from_authorized) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ReportInfo value) throws IOException {
        if (value.is_from_authorized != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_from_authorized);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ReportInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // If tag 1 repeats, the later flag overwrites the earlier one.
            case 1: builder.is_from_authorized(ProtoAdapter.BOOL.decode(reader)); break;
            default: {
              // Unrecognized tags are read by their wire type and kept raw for re-encoding.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Closes the bounds opened by beginMessage, using its token.
        reader.endMessage(token);
        return builder.build();
      }
    }
  }

  /**
   * What a delete needs to know: the drafts that reply to the message.
   */
  public static final class DeleteInfo extends com.squareup.wire.Message<DeleteInfo, DeleteInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<DeleteInfo> ADAPTER = new ProtoAdapter_DeleteInfo();

    /**
     * Repeated field 1. A decoded DeleteInfo with no tag 1 has an empty list, not null, because
     * the builder starts with one.
     */
    public final List<String> reply_draft_id;

    public DeleteInfo(List<String> reply_draft_id) {
      this(reply_draft_id, ByteString.EMPTY);
    }

    public DeleteInfo(List<String> reply_draft_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Stored through immutableCopyOf, so the message does not hold the caller's or the builder's
      // mutable list.
      this.reply_draft_id = Internal.immutableCopyOf("reply_draft_id", reply_draft_id);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // The builder gets a mutable copy, so adding to it leaves this message's list as it was.
      builder.reply_draft_id = Internal.copyOf("reply_draft_id", reply_draft_id);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<DeleteInfo, Builder> {
      /**
       * Starts as an empty mutable list so that decode can append to it directly.
       */
      public List<String> reply_draft_id = Internal.newMutableList();

      public Builder() {
      }

      public Builder reply_draft_id(List<String> reply_draft_id) {
        // Fails on a null element. The list itself is then kept by reference, so changes to it
        // before build still show up.
        Internal.checkElementsNotNull(reply_draft_id);
        this.reply_draft_id = reply_draft_id;
        return this;
      }

      @Override
      public DeleteInfo build() {
        return new DeleteInfo(reply_draft_id, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_DeleteInfo extends ProtoAdapter<DeleteInfo> {
      ProtoAdapter_DeleteInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, DeleteInfo.class);
      }

      @Override
      public int encodedSize(DeleteInfo value) {
        // Not packed: each string is its own tag-1 entry. ["a","b"] costs (1 + 1 + 1) * 2 = 6
        // bytes, and an empty list costs 0.
        return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.reply_draft_id)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, DeleteInfo value) throws IOException {
        // Writes one tag-1 entry per id, in list order.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.reply_draft_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public DeleteInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Each tag-1 entry appends one id in wire order, so duplicates and order are kept.
            case 1: builder.reply_draft_id.add(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              // Unrecognized tags are read by their wire type and kept raw for re-encoding.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Closes the bounds opened by beginMessage, using its token. build then makes the
        // immutable copy of the collected ids.
        reader.endMessage(token);
        return builder.build();
      }
    }
  }
}
