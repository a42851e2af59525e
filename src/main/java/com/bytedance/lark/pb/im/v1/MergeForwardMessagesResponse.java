/*
 * Reports the outcome of a merged forward as an immutable protobuf message on the Wire runtime:
 * two string-keyed maps and one boolean. The constructor freezes copies of both maps, and
 * newBuilder() hands mutable copies back out. The nested Adapter holds one map codec per map field
 * and writes each map entry as a separate record under that field's tag. Decoding merges each
 * record into the builder's map, so a key seen twice keeps its last value. The boolean is preset
 * to false on decode, so it can be null only on messages built in code without it.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The messages a merged forward made: by chat id, and by message id for threads; and whether files
 * may be had.
 */
public final class MergeForwardMessagesResponse extends Message<MergeForwardMessagesResponse, MergeForwardMessagesResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MergeForwardMessagesResponse> ADAPTER = new Adapter();

  /**
   * Field 1, mapping strings to strings.
   */
  public final Map<String, String> message_ids;

  /**
   * Field 2; each value is a full Transmit2ThreadTarget message, encoded through its own adapter.
   */
  public final Map<String, Transmit2ThreadTarget> message2threads;

  /**
   * Field 3; null means unset, which only happens for messages built in code.
   */
  public final Boolean file_perm_check;

  public MergeForwardMessagesResponse(Map<String, String> message_ids, Map<String, Transmit2ThreadTarget> message2threads, Boolean file_perm_check) {
    this(message_ids, message2threads, file_perm_check, ByteString.EMPTY);
  }

  public MergeForwardMessagesResponse(Map<String, String> message_ids, Map<String, Transmit2ThreadTarget> message2threads, Boolean file_perm_check, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Unmodifiable copies; a null map is rejected rather than stored.
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
    this.message2threads = Internal.immutableCopyOf("message2threads", message2threads);
    this.file_perm_check = file_perm_check;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    builder.message2threads = Internal.copyOf("message2threads", message2threads);
    builder.file_perm_check = file_perm_check;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MergeForwardMessagesResponse, Builder> {
    public Map<String, String> message_ids = Internal.newMutableMap();

    public Map<String, Transmit2ThreadTarget> message2threads = Internal.newMutableMap();

    public Boolean file_perm_check;

    public Builder() {
    }

    public Builder message_ids(Map<String, String> message_ids) {
      // Checks the map for null keys and values here; the map is then held by reference until
      // build() copies it.
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    public Builder message2threads(Map<String, Transmit2ThreadTarget> message2threads) {
      Internal.checkElementsNotNull(message2threads);
      this.message2threads = message2threads;
      return this;
    }

    public Builder file_perm_check(Boolean file_perm_check) {
      this.file_perm_check = file_perm_check;
      return this;
    }

    @Override
    public MergeForwardMessagesResponse build() {
      return new MergeForwardMessagesResponse(message_ids, message2threads, file_perm_check, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MergeForwardMessagesResponse> implements MessageAdapterContract<MergeForwardMessagesResponse> {
    /**
     * The map codecs are built once per Adapter and reused; each encodes one map entry as a nested
     * key/value record.
     */
    private final ProtoAdapter<Map<String, String>> messageIdsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, Transmit2ThreadTarget>> message2threadsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Transmit2ThreadTarget.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MergeForwardMessagesResponse.class);
    }

    @Override
    public int encodedSize(MergeForwardMessagesResponse value) {
      // Each map term sums one tagged record per entry, and an empty map contributes 0. Example:
      // {"a":"b"} under tag 1 has an entry body of key (1 tag + 1 length + 1 byte) plus value (3
      // bytes) = 6, so 1 tag byte + 1 length byte + 6 = 8 bytes.
      return messageIdsAdapter.encodedSizeWithTag(1, value.message_ids)
          + message2threadsAdapter.encodedSizeWithTag(2, value.message2threads)
          + (value.file_perm_check != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.file_perm_check) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MergeForwardMessagesResponse value) throws IOException {
      messageIdsAdapter.encodeWithTag(writer, 1, value.message_ids);
      message2threadsAdapter.encodeWithTag(writer, 2, value.message2threads);
      // Written only when non-null, so a decoded false, whether sent or preset, is written out
      // explicitly.
      if (value.file_perm_check != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.file_perm_check);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MergeForwardMessagesResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.file_perm_check = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each record holds one entry; putAll merges it, so a later record with the same key
          // replaces the earlier value.
          case 1: builder.message_ids.putAll(messageIdsAdapter.decode(reader)); break;
          case 2: builder.message2threads.putAll(message2threadsAdapter.decode(reader)); break;
          case 3: builder.file_perm_check = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // An unknown tag is consumed in its own wire encoding and kept, so it survives a
            // decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage; reading stops at this message's bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
