/*
 * Holds a server answer that maps each file token string to its BannedInfo message, and converts
 * it to and from protobuf bytes with Wire. A Builder collects the map. build() freezes it into an
 * unmodifiable copy inside the immutable message, and newBuilder() copies it back out for edits.
 * The nested adapter writes the map as field 1 and then appends the unknown fields kept from
 * decoding, so fields this class does not know survive a decode and re-encode.
 */
package com.ss.android.lark.pb.mails;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The banned info of large attachments, by file token.
 */
public final class GetLargeAttachmentBannedInfoResponse extends com.squareup.wire.Message<GetLargeAttachmentBannedInfoResponse, GetLargeAttachmentBannedInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetLargeAttachmentBannedInfoResponse> ADAPTER = new ProtoAdapter_GetLargeAttachmentBannedInfoResponse();

  public final Map<String, BannedInfo> mtoken_banned_info_map;

  public GetLargeAttachmentBannedInfoResponse(Map<String, BannedInfo> mtoken_banned_info_map) {
    this(mtoken_banned_info_map, ByteString.EMPTY);
  }

  public GetLargeAttachmentBannedInfoResponse(Map<String, BannedInfo> mtoken_banned_info_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf throws on a null map or on null keys or values, so the message never holds
    // nulls here. The copy also keeps later changes to the builder's map from reaching the
    // message.
    this.mtoken_banned_info_map = Internal.immutableCopyOf("mtoken_banned_info_map", mtoken_banned_info_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // This is a fresh mutable copy, so edits made through the builder leave this message
    // unchanged.
    builder.token_banned_info_map = Internal.copyOf("mtoken_banned_info_map", mtoken_banned_info_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<GetLargeAttachmentBannedInfoResponse, Builder> {
    public Map<String, BannedInfo> token_banned_info_map = Internal.newMutableMap();

    public Builder() {
    }

    public Builder token_banned_info_map(Map<String, BannedInfo> token_banned_info_map) {
      // Only the keys and values are checked for null. The map itself is kept by reference until
      // build() copies it.
      Internal.checkElementsNotNull(token_banned_info_map);
      this.token_banned_info_map = token_banned_info_map;
      return this;
    }

    @Override
    public GetLargeAttachmentBannedInfoResponse build() {
      return new GetLargeAttachmentBannedInfoResponse(token_banned_info_map, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetLargeAttachmentBannedInfoResponse extends ProtoAdapter<GetLargeAttachmentBannedInfoResponse> {
    /**
     * This adapter is built from the string key adapter and the BannedInfo value adapter, and it
     * reads or writes map entries as tag-1 records.
     */
    private final ProtoAdapter<Map<String, BannedInfo>> mtoken_banned_info_mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, BannedInfo.ADAPTER);

    ProtoAdapter_GetLargeAttachmentBannedInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetLargeAttachmentBannedInfoResponse.class);
    }

    @Override
    public int encodedSize(GetLargeAttachmentBannedInfoResponse value) {
      // The total must equal the bytes encode() writes, because the size of a nested message is
      // written ahead of its bytes.
      return mtoken_banned_info_mapAdapter.encodedSizeWithTag(1, value.mtoken_banned_info_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetLargeAttachmentBannedInfoResponse value) throws IOException {
      mtoken_banned_info_mapAdapter.encodeWithTag(writer, 1, value.mtoken_banned_info_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetLargeAttachmentBannedInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record decodes to an entry that is merged in. If a token repeats, the later
          // entry replaces the earlier one.
          case 1: builder.token_banned_info_map.putAll(mtoken_banned_info_mapAdapter.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire type and kept, so encode() writes them back
            // after field 1.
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
