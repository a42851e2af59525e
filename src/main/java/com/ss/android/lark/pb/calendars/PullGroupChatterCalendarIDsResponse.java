/*
 * Holds two string-to-string maps in a Wire protobuf message, under field 1 and field 2, along
 * with any fields the message does not recognise. Callers fill a Builder's mutable maps, and the
 * constructor freezes them into read-only copies; newBuilder turns them back into editable copies.
 * Adapter moves the message to and from bytes. encodedSize and encode must cover the same fields
 * in the same order, and decode fills a fresh Builder entry by entry before calling build. equals
 * and hashCode both cover the unknown fields and the two maps.
 */
package com.ss.android.lark.pb.calendars;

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
 * The chatters of group chats, and their calendars.
 */
public final class PullGroupChatterCalendarIDsResponse extends Message<PullGroupChatterCalendarIDsResponse, PullGroupChatterCalendarIDsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One codec instance, handed to the superclass by every constructor and used for all encoding
   * and decoding of this type.
   */
  public static final ProtoAdapter<PullGroupChatterCalendarIDsResponse> ADAPTER = new Adapter();

  public final Map<String, String> mchat_chatter_ids_map;

  public final Map<String, String> mchatter_calendar_id_map;

  public PullGroupChatterCalendarIDsResponse(Map<String, String> mchat_chatter_ids_map, Map<String, String> mchatter_calendar_id_map) {
    this(mchat_chatter_ids_map, mchatter_calendar_id_map, ByteString.EMPTY);
  }

  public PullGroupChatterCalendarIDsResponse(Map<String, String> mchat_chatter_ids_map, Map<String, String> mchatter_calendar_id_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire's immutableCopyOf stores a read-only copy, so later changes to the builder's map do not
    // reach this message.
    this.mchat_chatter_ids_map = Internal.immutableCopyOf("mchat_chatter_ids_map", mchat_chatter_ids_map);
    this.mchatter_calendar_id_map = Internal.immutableCopyOf("mchatter_calendar_id_map", mchatter_calendar_id_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets mutable copies, so editing it leaves this message unchanged.
    builder.chat_chatter_ids_map = Internal.copyOf("mchat_chatter_ids_map", mchat_chatter_ids_map);
    builder.chatter_calendar_id_map = Internal.copyOf("mchatter_calendar_id_map", mchatter_calendar_id_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PullGroupChatterCalendarIDsResponse)) return false;
    PullGroupChatterCalendarIDsResponse o = (PullGroupChatterCalendarIDsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mchat_chatter_ids_map, o.mchat_chatter_ids_map)
        && Internal.equals(mchatter_calendar_id_map, o.mchatter_calendar_id_map);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, and 0 means not yet computed. A message whose hash really
    // is 0 is therefore recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: an unknown-fields hash of 1 and map hashes of 5 and 0 give (1*37+5)*37+0 = 1554.
      result = result * 37 + (mchat_chatter_ids_map != null ? mchat_chatter_ids_map.hashCode() : 0);
      result = result * 37 + (mchatter_calendar_id_map != null ? mchatter_calendar_id_map.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<PullGroupChatterCalendarIDsResponse, Builder> {
    public Map<String, String> chat_chatter_ids_map = Internal.newMutableMap();

    public Map<String, String> chatter_calendar_id_map = Internal.newMutableMap();

    public Builder() {
    }

    public Builder chat_chatter_ids_map(Map<String, String> chat_chatter_ids_map) {
      // Throws on a null key or value before the map is stored. The map is kept by reference until
      // build copies it.
      Internal.checkElementsNotNull(chat_chatter_ids_map);
      this.chat_chatter_ids_map = chat_chatter_ids_map;
      return this;
    }

    public Builder chatter_calendar_id_map(Map<String, String> chatter_calendar_id_map) {
      Internal.checkElementsNotNull(chatter_calendar_id_map);
      this.chatter_calendar_id_map = chatter_calendar_id_map;
      return this;
    }

    @Override
    public PullGroupChatterCalendarIDsResponse build() {
      return new PullGroupChatterCalendarIDsResponse(chat_chatter_ids_map, chatter_calendar_id_map, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullGroupChatterCalendarIDsResponse> implements MessageAdapterContract<PullGroupChatterCalendarIDsResponse> {
    private final ProtoAdapter<Map<String, String>> mchat_chatter_ids_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> mchatter_calendar_id_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullGroupChatterCalendarIDsResponse.class);
    }

    @Override
    public int encodedSize(PullGroupChatterCalendarIDsResponse value) {
      // A map adapter sizes one length-delimited entry record per key, each under the given tag,
      // so an empty map adds 0 bytes.
      return mchat_chatter_ids_map.encodedSizeWithTag(1, value.mchat_chatter_ids_map)
          + mchatter_calendar_id_map.encodedSizeWithTag(2, value.mchatter_calendar_id_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullGroupChatterCalendarIDsResponse value) throws IOException {
      mchat_chatter_ids_map.encodeWithTag(writer, 1, value.mchat_chatter_ids_map);
      mchatter_calendar_id_map.encodeWithTag(writer, 2, value.mchatter_calendar_id_map);
      // Unknown fields are written after the known ones, so bytes this class does not understand
      // pass through a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullGroupChatterCalendarIDsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map, and putAll merges it in. A key seen
          // twice keeps its last value.
          case 1: builder.chat_chatter_ids_map.putAll(mchat_chatter_ids_map.decode(reader)); break;
          case 2: builder.chatter_calendar_id_map.putAll(mchatter_calendar_id_map.decode(reader)); break;
          // Any tag other than 1 or 2 is read with its peeked wire encoding and stored as an
          // unknown field, so re-encoding keeps it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage. The token must be the one that call returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
