/*
 * Identifies one event instance for a related-info lookup: a calendar id, an event key and two
 * int64 times, all optional. It is carried as protobuf through Wire. Both constructors and the
 * Builder lead to the five-argument constructor. The Adapter writes fields 1 to 4 in tag order
 * followed by unknown bytes, and decodes by filling a Builder tag by tag and building once nextTag
 * reports the end. As a result, a message with only some fields set decodes with the rest left
 * null.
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

import okio.ByteString;

/**
 * Asks what belongs to an event instance besides the event: its meeting notes.
 */
public final class GetInstanceRelatedInfoRequest extends Message<GetInstanceRelatedInfoRequest, GetInstanceRelatedInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetInstanceRelatedInfoRequest> ADAPTER = new Adapter();

  /**
   * Null means absent and is skipped on encode. An empty string is still written as a zero-length
   * field.
   */
  public final String calendar_id;

  public final String key;

  /**
   * Both time fields are separate int64 values, and each is checked for null on its own. Either
   * one can therefore be sent without the other, and 0 is sent when it is set.
   */
  public final Long original_time;

  public final Long instance_start_time;

  public GetInstanceRelatedInfoRequest(String calendar_id, String key, Long original_time, Long instance_start_time) {
    this(calendar_id, key, original_time, instance_start_time, ByteString.EMPTY);
  }

  public GetInstanceRelatedInfoRequest(String calendar_id, String key, Long original_time, Long instance_start_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.calendar_id = calendar_id;
    this.key = key;
    this.original_time = original_time;
    this.instance_start_time = instance_start_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_id = calendar_id;
    builder.key = key;
    builder.original_time = original_time;
    builder.instance_start_time = instance_start_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetInstanceRelatedInfoRequest)) return false;
    GetInstanceRelatedInfoRequest o = (GetInstanceRelatedInfoRequest) other;
    // Unknown fields are part of equality, so two requests with the same four fields but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_id, o.calendar_id)
        && Internal.equals(key, o.key)
        && Internal.equals(original_time, o.original_time)
        && Internal.equals(instance_start_time, o.instance_start_time);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed. With both strings null,
    // original_time 3 and instance_start_time 4, the result is u*1874161 + 3*37 + 4 = u*1874161 +
    // 115, since a small positive Long hashes to its own value.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (calendar_id != null ? calendar_id.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (original_time != null ? original_time.hashCode() : 0);
      result = result * 37 + (instance_start_time != null ? instance_start_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetInstanceRelatedInfoRequest, Builder> {
    public String calendar_id;

    public String key;

    public Long original_time;

    public Long instance_start_time;

    public Builder() {
    }

    public Builder calendar_id(String calendar_id) {
      this.calendar_id = calendar_id;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder original_time(Long original_time) {
      this.original_time = original_time;
      return this;
    }

    public Builder instance_start_time(Long instance_start_time) {
      this.instance_start_time = instance_start_time;
      return this;
    }

    @Override
    public GetInstanceRelatedInfoRequest build() {
      return new GetInstanceRelatedInfoRequest(calendar_id, key, original_time, instance_start_time, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetInstanceRelatedInfoRequest> implements MessageAdapterContract<GetInstanceRelatedInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetInstanceRelatedInfoRequest.class);
    }

    @Override
    public int encodedSize(GetInstanceRelatedInfoRequest value) {
      // These sizes must match encode byte for byte. For example, an instance_start_time of 300
      // costs 1 key byte + 2 varint bytes = 3, and a negative int64 takes 10 varint bytes.
      return (value.calendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.calendar_id) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.key) : 0)
          + (value.original_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.original_time) : 0)
          + (value.instance_start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.instance_start_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetInstanceRelatedInfoRequest value) throws IOException {
      if (value.calendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.calendar_id);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key);
      if (value.original_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.original_time);
      if (value.instance_start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.instance_start_time);
      // Unknown fields go last, in the form decode captured them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetInstanceRelatedInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to be handed to endMessage after the loop. nextTag returns
      // -1 only at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag overwrites the earlier value, because each setter simply assigns.
          case 3: builder.original_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.instance_start_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are read with the raw adapter for their wire type and stored
            // on the builder, so re-encoding keeps them.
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
