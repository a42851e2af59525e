/*
 * Describes an event's video meeting as a Wire protobuf message holding a string id in field 1 and
 * a meeting type in field 2, plus the enum of meeting types. The Builder gathers values, build
 * freezes them into an immutable message, and the private adapter converts between messages and
 * bytes in tag order. Unknown fields and unknown enum numbers are kept as raw unknown-field bytes,
 * so re-encoding writes them back.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * The video meeting of an event.
 */
public final class VideoMeeting extends Message<VideoMeeting, VideoMeeting.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<VideoMeeting> ADAPTER = new Adapter();

  /**
   * Null when field 1 was absent; encode then omits it.
   */
  public final String id;

  /**
   * Null when absent. A number with no matching constant is not set here and survives only in the
   * unknown fields.
   */
  public final VideoMeeting.VideoMeetingType video_meeting_type;

  public VideoMeeting(String id, VideoMeeting.VideoMeetingType video_meeting_type) {
    this(id, video_meeting_type, ByteString.EMPTY);
  }

  public VideoMeeting(String id, VideoMeeting.VideoMeetingType video_meeting_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.video_meeting_type = video_meeting_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.video_meeting_type = video_meeting_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoMeeting)) return false;
    VideoMeeting o = (VideoMeeting) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(video_meeting_type, o.video_meeting_type);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      // Each field folds in with multiplier 37, so swapping id and type values changes the hash.
      result = result * 37 + (video_meeting_type != null ? video_meeting_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<VideoMeeting, Builder> {
    public String id;

    public VideoMeeting.VideoMeetingType video_meeting_type;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder video_meeting_type(VideoMeeting.VideoMeetingType video_meeting_type) {
      this.video_meeting_type = video_meeting_type;
      return this;
    }

    @Override
    public VideoMeeting build() {
      return new VideoMeeting(id, video_meeting_type, super.buildUnknownFields());
    }
  }

  /**
   * The kind of the meeting.
   */
  public enum VideoMeetingType implements WireEnum {
    NO_VIDEO_MEETING(0),
    VC(1),
    LARK_LIVE_HOST(2);

    public static final ProtoAdapter<VideoMeetingType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoMeetingType.class);

    private final int value;

    VideoMeetingType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static VideoMeetingType fromValue(int value) {
      // Scans all three constants; fromValue(3) returns null.
      for (VideoMeetingType constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class Adapter extends ProtoAdapter<VideoMeeting> implements MessageAdapterContract<VideoMeeting> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoMeeting.class);
    }

    @Override
    public int encodedSize(VideoMeeting value) {
      // Example: id "ab" takes 4 bytes (tag, length, two characters), VC takes 2 bytes (tag and
      // varint 1), so the total is 6 plus any unknown fields.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.video_meeting_type != null ? VideoMeeting.VideoMeetingType.ADAPTER.encodedSizeWithTag(2, value.video_meeting_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoMeeting value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      // Writes go out in the order tag 1, tag 2, then the unknown fields, and encodedSize must
      // stay in step with these writes.
      if (value.video_meeting_type != null) VideoMeeting.VideoMeetingType.ADAPTER.encodeWithTag(writer, 2, value.video_meeting_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoMeeting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.video_meeting_type(VideoMeeting.VideoMeetingType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
