/*
 * Defines a Wire protobuf message that carries a stage name, a millisecond timestamp and an
 * optional nested record holding a name and a byte size. Each message class pairs immutable public
 * fields with a mutable builder and a private adapter. Decode fills a builder from a ProtoReader
 * and calls build, while encode and encodedSize walk the same fields in tag order. The outer
 * adapter hands field 3 to the nested record's adapter, so that record's bytes are written and
 * read as a length-delimited sub-message. Tags the adapters do not recognise are kept as unknown
 * fields and written back after the known ones.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class FFIEvent extends Message<FFIEvent, FFIEvent.FFIEventBuilder> {
  static {
    Covode.recordClassIndex(39011);
  }

  /**
   * Passed to the superclass by the four-argument constructor, which ties every instance to this
   * adapter for serialization.
   */
  public static final ProtoAdapter<FFIEvent> ADAPTER = new FFIEventAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Matches the 0L that decode presets, so a decoded message lacking tag 2 reports this value
   * rather than null.
   */
  public static final Long DEFAULT_TIMESTAMP_MILLIS = 0L;

  public final String stage_name;

  public final Long timestamp_millis;

  public final ObjectInfo object_info;

  public FFIEvent(String stage_name, Long timestamp_millis, ObjectInfo object_info) {
    // Messages built this way carry no unknown fields.
    this(stage_name, timestamp_millis, object_info, ByteString.EMPTY);
  }

  public FFIEvent(String stage_name, Long timestamp_millis, ObjectInfo object_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.stage_name = stage_name;
    this.timestamp_millis = timestamp_millis;
    this.object_info = object_info;
  }

  /**
   * Copies every field, unknown fields included, into a fresh builder, so a changed copy can be
   * built without touching this immutable instance.
   */
  @Override
  public FFIEventBuilder newBuilder() {
    FFIEventBuilder builder = new FFIEventBuilder();
    builder.stageName = stage_name;
    builder.timestampMillis = timestamp_millis;
    builder.objectInfo = object_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Prints only the class name and the hash code in hex, never field values.
   */
  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Used by newBuilder and decode; build accepts any field still null.
   */
  public static final class FFIEventBuilder extends Message.Builder<FFIEvent, FFIEventBuilder> {
    static {
      Covode.recordClassIndex(39015);
    }

    public String stageName;

    public Long timestampMillis;

    public ObjectInfo objectInfo;

    public FFIEventBuilder() {
    }

    public FFIEventBuilder setStageName(String stageName) {
      this.stageName = stageName;
      return this;
    }

    public FFIEventBuilder setTimestampMillis(Long timestampMillis) {
      this.timestampMillis = timestampMillis;
      return this;
    }

    public FFIEventBuilder setObjectInfo(ObjectInfo objectInfo) {
      this.objectInfo = objectInfo;
      return this;
    }

    @Override
    public FFIEvent build() {
      return new FFIEvent(stageName, timestampMillis, objectInfo, super.buildUnknownFields());
    }
  }

  private static final class FFIEventAdapter extends ProtoAdapter<FFIEvent> {
    static {
      Covode.recordClassIndex(39016);
    }

    /**
     * LENGTH_DELIMITED means the message travels as length-prefixed bytes when it is a field of
     * another message, as ObjectInfo does under tag 3.
     */
    FFIEventAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FFIEvent.class);
    }

    /**
     * Must agree byte for byte with encode: a null field adds 0, but an explicit 0 or empty string
     * still counts. Example: stage_name "ab" costs 1 key + 1 length + 2 bytes = 4, and
     * timestamp_millis 0 costs 1 key + 1 varint byte = 2, so the total is 6 with no object_info
     * and no unknown fields.
     */
    @Override
    public int encodedSize(FFIEvent value) {
      return (value.stage_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stage_name) : 0)
          + (value.timestamp_millis != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp_millis) : 0)
          + (value.object_info != null ? ObjectInfo.ADAPTER.encodedSizeWithTag(3, value.object_info) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the known fields in tag order 1, 2, 3, skipping nulls, then appends the raw
     * unknown-field bytes, so a decode-then-encode round trip keeps tags this class does not know.
     */
    @Override
    public void encode(ProtoWriter writer, FFIEvent value) throws IOException {
      if (value.stage_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stage_name);
      }
      if (value.timestamp_millis != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp_millis);
      }
      if (value.object_info != null) {
        ObjectInfo.ADAPTER.encodeWithTag(writer, 3, value.object_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FFIEvent decode(ProtoReader reader) throws IOException {
      FFIEventBuilder builder = new FFIEventBuilder();
      // Presets make a message missing tag 1 or 2 decode to an empty string and 0 instead of null;
      // object_info has no preset and stays null when tag 3 is absent.
      builder.stageName = "";
      builder.timestampMillis = 0L;
      // The token from beginMessage must go back to endMessage; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.stageName = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.timestampMillis = ProtoAdapter.INT64.decode(reader); break;
          case 3: builder.objectInfo = ObjectInfo.ADAPTER.decode(reader); break;
          default: {
            // Unrecognised tags are read raw by their wire encoding and stored, not dropped, so
            // encode can write them back.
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

  /**
   * Nested message carried in field 3 of the outer event, built the same way with tags 1 and 2.
   */
  public static final class ObjectInfo extends Message<ObjectInfo, ObjectInfo.ObjectInfoBuilder> {
    static {
      Covode.recordClassIndex(39012);
    }

    public static final ProtoAdapter<ObjectInfo> ADAPTER = new ObjectInfoAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_SIZE_BYTE = 0L;

    public final String name;

    public final Long size_byte;

    public ObjectInfo(String name, Long size_byte) {
      this(name, size_byte, ByteString.EMPTY);
    }

    public ObjectInfo(String name, Long size_byte, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.name = name;
      this.size_byte = size_byte;
    }

    @Override
    public ObjectInfoBuilder newBuilder() {
      ObjectInfoBuilder builder = new ObjectInfoBuilder();
      builder.name = name;
      builder.sizeByte = size_byte;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class ObjectInfoBuilder extends Message.Builder<ObjectInfo, ObjectInfoBuilder> {
      static {
        Covode.recordClassIndex(39013);
      }

      public String name;

      public Long sizeByte;

      public ObjectInfoBuilder() {
      }

      public ObjectInfoBuilder setName(String name) {
        this.name = name;
        return this;
      }

      public ObjectInfoBuilder setSizeByte(Long sizeByte) {
        this.sizeByte = sizeByte;
        return this;
      }

      @Override
      public ObjectInfo build() {
        return new ObjectInfo(name, sizeByte, super.buildUnknownFields());
      }
    }

    private static final class ObjectInfoAdapter extends ProtoAdapter<ObjectInfo> {
      static {
        Covode.recordClassIndex(39014);
      }

      ObjectInfoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, ObjectInfo.class);
      }

      @Override
      public int encodedSize(ObjectInfo value) {
        // Example: name "f" costs 1 key + 1 length + 1 byte = 3, and size_byte 300 costs 1 key + 2
        // varint bytes = 3, so the total is 6.
        return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
            + (value.size_byte != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.size_byte) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ObjectInfo value) throws IOException {
        if (value.name != null) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
        }
        if (value.size_byte != null) {
          ProtoAdapter.INT64.encodeWithTag(writer, 2, value.size_byte);
        }
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ObjectInfo decode(ProtoReader reader) throws IOException {
        ObjectInfoBuilder builder = new ObjectInfoBuilder();
        // Absent tags decode to an empty name and size 0, not null.
        builder.name = "";
        builder.sizeByte = 0L;
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.name = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.sizeByte = ProtoAdapter.INT64.decode(reader); break;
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
}
