/*
 * Wire protobuf message of a draft id (string field 1) and a list of mail file ids (repeated
 * string field 2). The message holds an immutable copy of the list, and newBuilder hands the
 * Builder a mutable copy. The nested adapter writes each id as its own tag-2 entry and, on decode,
 * appends each entry in order.
 */
package com.ss.android.lark.pb.mails;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Asks the sizes of the mail files attached to a draft, by their ids.
 */
public final class BatchGetEMLSizeRequest extends com.squareup.wire.Message<BatchGetEMLSizeRequest, BatchGetEMLSizeRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BatchGetEMLSizeRequest> ADAPTER = new ProtoAdapter_BatchGetEMLSizeRequest();

  public final String mdraft_id;

  public final List<String> meml_ids;

  public BatchGetEMLSizeRequest(String mdraft_id, List<String> meml_ids) {
    this(mdraft_id, meml_ids, ByteString.EMPTY);
  }

  public BatchGetEMLSizeRequest(String mdraft_id, List<String> meml_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mdraft_id = mdraft_id;
    // Copied into an immutable list, so later changes to the Builder's list do not reach the
    // message.
    this.meml_ids = Internal.immutableCopyOf("meml_ids", meml_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.draft_id = mdraft_id;
    // A fresh mutable copy, so adding to the Builder's list leaves this message unchanged.
    builder.eml_ids = Internal.copyOf("meml_ids", meml_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<BatchGetEMLSizeRequest, Builder> {
    public String draft_id;

    /**
     * Starts empty so decode can append to it directly.
     */
    public List<String> eml_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder draft_id(String draft_id) {
      this.draft_id = draft_id;
      return this;
    }

    public Builder eml_ids(List<String> eml_ids) {
      // The given list itself is kept, not a copy, after its elements are checked for null. Later
      // edits to it show up until build copies it.
      Internal.checkElementsNotNull(eml_ids);
      this.eml_ids = eml_ids;
      return this;
    }

    @Override
    public BatchGetEMLSizeRequest build() {
      return new BatchGetEMLSizeRequest(draft_id, eml_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BatchGetEMLSizeRequest extends ProtoAdapter<BatchGetEMLSizeRequest> {
    ProtoAdapter_BatchGetEMLSizeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchGetEMLSizeRequest.class);
    }

    @Override
    public int encodedSize(BatchGetEMLSizeRequest value) {
      // The repeated adapter sums one tagged entry per id. An empty list adds zero bytes, and two
      // ids "a" and "b" add three bytes each.
      return (value.mdraft_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mdraft_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.meml_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchGetEMLSizeRequest value) throws IOException {
      if (value.mdraft_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mdraft_id);
      // Writes one tag-2 entry per id in list order, after the draft id and before the unknown
      // bytes.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.meml_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchGetEMLSizeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.draft_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 entry appends one id, so the order and any duplicates in the input are
          // kept.
          case 2: builder.eml_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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
