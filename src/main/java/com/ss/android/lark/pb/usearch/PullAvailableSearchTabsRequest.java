/*
 * Sends one optional boolean flag as an immutable protobuf message, built through Builder and
 * turned into bytes by a Wire Adapter. Adapter writes field 1 only when the flag is non-null, then
 * appends unknown fields kept from an earlier decode. decode sets the flag from tag 1 and keeps
 * any other tag as an unknown field.
 */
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
 * Asks for every tab the user may add to the search page.
 */
public final class PullAvailableSearchTabsRequest extends Message<PullAvailableSearchTabsRequest, PullAvailableSearchTabsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullAvailableSearchTabsRequest> ADAPTER = new Adapter();

  /**
   * Three states: null leaves field 1 off the wire, while true and false are both written. decode
   * gives null when tag 1 is missing, because no default is preset.
   */
  public final Boolean is_simplified;

  public PullAvailableSearchTabsRequest(Boolean is_simplified) {
    this(is_simplified, ByteString.EMPTY);
  }

  public PullAvailableSearchTabsRequest(Boolean is_simplified, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_simplified = is_simplified;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carrying the unknown fields over lets a message rebuilt from newBuilder() encode the same
    // fields it was decoded from.
    builder.is_simplified = is_simplified;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullAvailableSearchTabsRequest, Builder> {
    public Boolean is_simplified;

    public Builder() {
    }

    public Builder is_simplified(Boolean is_simplified) {
      this.is_simplified = is_simplified;
      return this;
    }

    @Override
    public PullAvailableSearchTabsRequest build() {
      return new PullAvailableSearchTabsRequest(is_simplified, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullAvailableSearchTabsRequest> implements MessageAdapterContract<PullAvailableSearchTabsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullAvailableSearchTabsRequest.class);
    }

    @Override
    public int encodedSize(PullAvailableSearchTabsRequest value) {
      // Example: false still costs 2 bytes, one key byte for field 1 as a varint and one byte for
      // the value. null costs 0.
      return (value.is_simplified != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_simplified) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullAvailableSearchTabsRequest value) throws IOException {
      if (value.is_simplified != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_simplified);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullAvailableSearchTabsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, the last one on the wire wins.
          case 1: builder.is_simplified(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must get the token from beginMessage so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
