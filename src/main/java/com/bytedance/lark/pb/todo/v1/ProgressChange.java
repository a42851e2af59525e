/*
 * Models a protobuf message with three fields: a string id (field 1), a nested Progress (field 2)
 * and a string-to-int64 map (field 3). It also keeps any fields it does not recognize, and
 * converts the whole message to and from bytes. Decoding in the private Adapter fills a Builder,
 * and build() passes that state to the four-argument constructor, which freezes the map.
 * newBuilder goes the other way, handing out a mutable copy so edits never reach an existing
 * message. ADAPTER is assigned in the static block before any instance can exist, because every
 * constructor passes it to the superclass.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class ProgressChange extends Message<ProgressChange, ProgressChange.Builder> {
  public static final ProtoAdapter<ProgressChange> ADAPTER;

  private static final long serialVersionUID = 0L;

  public final Map<String, Long> guid_to_position;

  public final Progress progress;

  public final String guid;

  static {
    Covode.recordClassIndex(45809);
    ADAPTER = new Adapter();
  }

  public ProgressChange(String guid, Progress progress, Map<String, Long> guid_to_position) {
    this(guid, progress, guid_to_position, ByteString.EMPTY);
  }

  /**
   * Keeps an unmodifiable copy of the map, so later changes to the caller's or a Builder's map do
   * not alter this message; guid and progress are stored as given and may be null.
   */
  public ProgressChange(String guid, Progress progress, Map<String, Long> guid_to_position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guid = guid;
    this.progress = progress;
    this.guid_to_position = Internal.immutableCopyOf("guid_to_position", guid_to_position);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guid = guid;
    builder.progress = progress;
    // Internal.copyOf gives the builder its own mutable map, so puts on the builder leave this
    // message's frozen map untouched.
    builder.guidToPosition = Internal.copyOf("guid_to_position", guid_to_position);
    // Carries unrecognized fields over, so a rebuilt message writes them out again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and a hex hash code, never any field value.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<ProgressChange> {
    private final ProtoAdapter<Map<String, Long>> guidToPositionAdapter;

    static {
      Covode.recordClassIndex(45811);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ProgressChange.class);
      // The map adapter treats each entry as its own field-3 record, with the key written as field
      // 1 (string) and the value as field 2 (int64).
      this.guidToPositionAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT64);
    }
    @Override
    public int encodedSize(ProgressChange value) {
      int size = 0;
      // A null field adds 0 and is skipped by encode; an empty string is not null, so it still
      // counts.
      size += value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.guid) : 0;
      size += value.progress != null ? Progress.ADAPTER.encodedSizeWithTag(2, value.progress) : 0;
      // An empty map adds nothing here and writes nothing in encode.
      size += guidToPositionAdapter.encodedSizeWithTag(3, value.guid_to_position);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ProgressChange value) throws IOException {
      if (value.guid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guid);
      }
      if (value.progress != null) {
        Progress.ADAPTER.encodeWithTag(writer, 2, value.progress);
      }
      guidToPositionAdapter.encodeWithTag(writer, 3, value.guid_to_position);
      // Unknown fields go after the known ones, so bytes the decoder did not recognize survive a
      // round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProgressChange decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presets guid to "", so input without field 1 decodes to an empty id rather than null;
      // encode then writes that empty string back as field 1, since it skips only null.
      builder.guid = "";
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message's bytes; endMessage must close the scope
      // opened by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.guid = ProtoAdapter.STRING.decode(reader); break;
          // If field 2 appears twice, the later value replaces the earlier one.
          case 2: builder.progress = Progress.ADAPTER.decode(reader); break;
          // Each field-3 record decodes to a one-entry map and putAll merges them, so a repeated
          // key keeps the last value read.
          case 3: builder.guidToPosition.putAll(guidToPositionAdapter.decode(reader)); break;
          // An unrecognized tag is read by its wire type and stored rather than dropped.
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

  public static final class Builder extends Message.Builder<ProgressChange, Builder> {
    public Map<String, Long> guidToPosition;

    public String guid;

    public Progress progress;

    static {
      Covode.recordClassIndex(45810);
    }

    public Builder() {
      // Starts with an empty mutable map, so decode can putAll straight into it and build never
      // receives null from an untouched builder.
      guidToPosition = Internal.newMutableMap();
    }

    @Override
    public ProgressChange build() {
      return new ProgressChange(guid, progress, guidToPosition, super.buildUnknownFields());
    }
  }
}
