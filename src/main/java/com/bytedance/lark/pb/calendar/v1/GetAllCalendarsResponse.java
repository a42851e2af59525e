/*
 * Holds a map from calendar id string to Calendar message and converts it to and from protobuf
 * bytes through the nested Adapter. The Adapter builds one map adapter from ProtoAdapter.STRING
 * and Calendar.ADAPTER and uses it for encoding, sizing and decoding tag 1. Decoding merges each
 * decoded entry into a fresh Builder's map before build. Encoding writes the map and then the
 * unknown fields.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * The calendars that the user sees, by calendar id.
 */
public final class GetAllCalendarsResponse extends Message<GetAllCalendarsResponse, GetAllCalendarsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetAllCalendarsResponse> ADAPTER = new Adapter();

  /**
   * Tag 1, in protobuf map form: each entry is its own record holding the key and the Calendar.
   * Map equality and hash ignore entry order.
   */
  public final Map<String, Calendar> calendars;

  public GetAllCalendarsResponse(Map<String, Calendar> calendars) {
    this(calendars, ByteString.EMPTY);
  }

  public GetAllCalendarsResponse(Map<String, Calendar> calendars, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map goes through Internal.immutableCopyOf under the field name, unlike a plain
    // assignment.
    this.calendars = Internal.immutableCopyOf("calendars", calendars);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder's map comes from Internal.copyOf, since decode adds entries to the builder's map
    // in place.
    builder.calendars = Internal.copyOf("calendars", calendars);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAllCalendarsResponse)) return false;
    GetAllCalendarsResponse o = (GetAllCalendarsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendars, o.calendars);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (calendars != null ? calendars.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetAllCalendarsResponse, Builder> {
    /**
     * Starts mutable so decode can putAll entries into it directly.
     */
    public Map<String, Calendar> calendars = Internal.newMutableMap();

    public Builder() {
    }

    public Builder calendars(Map<String, Calendar> calendars) {
      // Checks the map's entries, then keeps the passed map itself.
      Internal.checkElementsNotNull(calendars);
      this.calendars = calendars;
      return this;
    }

    @Override
    public GetAllCalendarsResponse build() {
      return new GetAllCalendarsResponse(calendars, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetAllCalendarsResponse> implements MessageAdapterContract<GetAllCalendarsResponse> {
    /**
     * Created once per Adapter. Since ADAPTER is a single static instance, every encode and decode
     * shares this map adapter.
     */
    private final ProtoAdapter<Map<String, Calendar>> calendars = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Calendar.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAllCalendarsResponse.class);
    }

    @Override
    public int encodedSize(GetAllCalendarsResponse value) {
      // Each entry adds its tag, a length prefix and the key and Calendar sizes. An empty map adds
      // nothing.
      return calendars.encodedSizeWithTag(1, value.calendars)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAllCalendarsResponse value) throws IOException {
      calendars.encodeWithTag(writer, 1, value.calendars);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAllCalendarsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record decodes to one entry, which putAll merges in. When a key repeats,
          // the later entry replaces the earlier one.
          case 1: builder.calendars.putAll(calendars.decode(reader)); break;
          default: {
            // The raw adapter for the peeked wire type consumes the field, and addUnknownField
            // keeps it so encode writes it back.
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
