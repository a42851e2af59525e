/*
 * Carries a list of file-token strings as repeated field 1 of a Wire protobuf message. A Builder
 * collects the tokens, the constructor stores a read-only copy, and newBuilder copies them back
 * into a mutable list. ProtoAdapter_MGetRiskTagByTokenRequest writes each token under tag 1,
 * followed by the unknown fields, and on decode rebuilds the list in wire order.
 */
package com.ss.android.lark.pb.compliance;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Asks whether files are risky, by their file tokens.
 */
public final class MGetRiskTagByTokenRequest extends com.squareup.wire.Message<MGetRiskTagByTokenRequest, MGetRiskTagByTokenRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetRiskTagByTokenRequest> ADAPTER = new ProtoAdapter_MGetRiskTagByTokenRequest();

  public final List<String> mfile_tokens;

  public MGetRiskTagByTokenRequest(List<String> mfile_tokens) {
    this(mfile_tokens, ByteString.EMPTY);
  }

  public MGetRiskTagByTokenRequest(List<String> mfile_tokens, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Read-only copy, so changes to the builder's list after build do not reach this message.
    this.mfile_tokens = Internal.immutableCopyOf("mfile_tokens", mfile_tokens);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.file_tokens = Internal.copyOf("mfile_tokens", mfile_tokens);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints the class name and the hash code in hex, and no field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MGetRiskTagByTokenRequest, Builder> {
    /**
     * Starts as an empty mutable list, so decode can append to it directly.
     */
    public List<String> file_tokens = Internal.newMutableList();

    public Builder() {
    }

    public Builder file_tokens(List<String> file_tokens) {
      // Throws on a null element before storing. The list is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(file_tokens);
      this.file_tokens = file_tokens;
      return this;
    }

    @Override
    public MGetRiskTagByTokenRequest build() {
      return new MGetRiskTagByTokenRequest(file_tokens, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MGetRiskTagByTokenRequest extends ProtoAdapter<MGetRiskTagByTokenRequest> {
    ProtoAdapter_MGetRiskTagByTokenRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetRiskTagByTokenRequest.class);
    }

    @Override
    public int encodedSize(MGetRiskTagByTokenRequest value) {
      // Each token costs a tag byte, a length varint and its UTF-8 bytes, so "ab" costs 1+1+2 = 4
      // and an empty list adds 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.mfile_tokens)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetRiskTagByTokenRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.mfile_tokens);
      // Unknown fields follow the tokens, matching the order counted by encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetRiskTagByTokenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record appends one token. Order and duplicates are kept.
          case 1: builder.file_tokens.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is kept as an unknown field under its peeked encoding and written back
            // by encode.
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
