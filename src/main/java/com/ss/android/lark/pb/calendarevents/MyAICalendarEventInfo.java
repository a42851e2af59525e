/*
 * Carries seven optional protobuf fields: a string at tag 1, two int64 values at tags 2 and 3, a
 * string at tag 4, two repeated string lists at tags 5 and 6, and a nested MeetingNotes at tag 7.
 * The constructor stores the lists as unmodifiable copies. The Builder holds mutable lists that
 * decode appends to. build passes them back through the constructor, so each built value owns its
 * own lists. encode writes the fields in tag order, skips nulls, writes one tagged entry per list
 * element, and appends the preserved unknown bytes last.
 */
package com.ss.android.lark.pb.calendarevents;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The event that MyAI has put together so far.
 */
public final class MyAICalendarEventInfo extends Message<MyAICalendarEventInfo, MyAICalendarEventInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MyAICalendarEventInfo> ADAPTER = new Adapter();

  public final String msummary;

  public final Long mstart_time;

  public final Long mend_time;

  public final String mrec_rule;

  /**
   * Built by Internal.immutableCopyOf in the constructor, so later edits to the list that was
   * passed in do not show up here.
   */
  public final List<String> mresource_ids;

  public final List<String> mparticipant_ids;

  public final MeetingNotes mmeeting_notes;

  public MyAICalendarEventInfo(String msummary, Long mstart_time, Long mend_time, String mrec_rule, List<String> mresource_ids, List<String> mparticipant_ids, MeetingNotes mmeeting_notes) {
    this(msummary, mstart_time, mend_time, mrec_rule, mresource_ids, mparticipant_ids, mmeeting_notes, ByteString.EMPTY);
  }

  public MyAICalendarEventInfo(String msummary, Long mstart_time, Long mend_time, String mrec_rule, List<String> mresource_ids, List<String> mparticipant_ids, MeetingNotes mmeeting_notes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msummary = msummary;
    this.mstart_time = mstart_time;
    this.mend_time = mend_time;
    this.mrec_rule = mrec_rule;
    // Copying here, not in the Builder setters, is what keeps a built message unaffected when its
    // builder's list is reused or changed after build().
    this.mresource_ids = Internal.immutableCopyOf("mresource_ids", mresource_ids);
    this.mparticipant_ids = Internal.immutableCopyOf("mparticipant_ids", mparticipant_ids);
    this.mmeeting_notes = mmeeting_notes;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.summary = msummary;
    builder.start_time = mstart_time;
    builder.end_time = mend_time;
    builder.rec_rule = mrec_rule;
    // The builder gets its own mutable copies of the lists. Adding to builder.resource_ids
    // therefore leaves this message's list as it was.
    builder.resource_ids = Internal.copyOf("mresource_ids", mresource_ids);
    builder.participant_ids = Internal.copyOf("mparticipant_ids", mparticipant_ids);
    builder.meeting_notes = mmeeting_notes;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MyAICalendarEventInfo)) return false;
    MyAICalendarEventInfo o = (MyAICalendarEventInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msummary, o.msummary)
        && Internal.equals(mstart_time, o.mstart_time)
        && Internal.equals(mend_time, o.mend_time)
        && Internal.equals(mrec_rule, o.mrec_rule)
        && Internal.equals(mresource_ids, o.mresource_ids)
        && Internal.equals(mparticipant_ids, o.mparticipant_ids)
        && Internal.equals(mmeeting_notes, o.mmeeting_notes);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msummary != null ? msummary.hashCode() : 0);
      // The order of these lines fixes the hash value. Reordering them changes every computed hash
      // but not the result of equals.
      result = result * 37 + (mstart_time != null ? mstart_time.hashCode() : 0);
      result = result * 37 + (mend_time != null ? mend_time.hashCode() : 0);
      result = result * 37 + (mrec_rule != null ? mrec_rule.hashCode() : 0);
      result = result * 37 + (mresource_ids != null ? mresource_ids.hashCode() : 0);
      result = result * 37 + (mparticipant_ids != null ? mparticipant_ids.hashCode() : 0);
      result = result * 37 + (mmeeting_notes != null ? mmeeting_notes.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<MyAICalendarEventInfo, Builder> {
    public String summary;

    public Long start_time;

    public Long end_time;

    public String rec_rule;

    /**
     * Starts as an empty mutable list, so decode can append to it with add without calling the
     * setter first.
     */
    public List<String> resource_ids = Internal.newMutableList();

    public List<String> participant_ids = Internal.newMutableList();

    public MeetingNotes meeting_notes;

    public Builder() {
    }

    public Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    public Builder rec_rule(String rec_rule) {
      this.rec_rule = rec_rule;
      return this;
    }

    public Builder resource_ids(List<String> resource_ids) {
      // checkElementsNotNull rejects a list that contains a null element. The list itself is then
      // kept by reference, not copied, until build() copies it.
      Internal.checkElementsNotNull(resource_ids);
      this.resource_ids = resource_ids;
      return this;
    }

    public Builder participant_ids(List<String> participant_ids) {
      Internal.checkElementsNotNull(participant_ids);
      this.participant_ids = participant_ids;
      return this;
    }

    public Builder meeting_notes(MeetingNotes meeting_notes) {
      this.meeting_notes = meeting_notes;
      return this;
    }

    @Override
    public MyAICalendarEventInfo build() {
      // The constructor copies both lists, so the Builder may keep being changed after this call
      // without affecting the returned message.
      return new MyAICalendarEventInfo(summary, start_time, end_time, rec_rule, resource_ids, participant_ids, meeting_notes, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MyAICalendarEventInfo> implements MessageAdapterContract<MyAICalendarEventInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MyAICalendarEventInfo.class);
    }

    @Override
    public int encodedSize(MyAICalendarEventInfo value) {
      // Worked size: start_time 1 costs 1 key byte + 1 varint byte = 2. A negative int64 is always
      // a 10-byte varint, so -1 costs 11. Null fields add 0.
      return (value.msummary != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msummary) : 0)
          + (value.mstart_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.mstart_time) : 0)
          + (value.mend_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.mend_time) : 0)
          + (value.mrec_rule != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mrec_rule) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.mresource_ids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.mparticipant_ids)
          + (value.mmeeting_notes != null ? MeetingNotes.ADAPTER.encodedSizeWithTag(7, value.mmeeting_notes) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MyAICalendarEventInfo value) throws IOException {
      if (value.msummary != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msummary);
      if (value.mstart_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.mstart_time);
      if (value.mend_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.mend_time);
      if (value.mrec_rule != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mrec_rule);
      // Each element is written as a separate tag-5 entry, in list order. An empty list writes
      // nothing, so it cannot be told apart from an absent field after decoding.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.mresource_ids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.mparticipant_ids);
      if (value.mmeeting_notes != null) MeetingNotes.ADAPTER.encodeWithTag(writer, 7, value.mmeeting_notes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MyAICalendarEventInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.summary(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.rec_rule(ProtoAdapter.STRING.decode(reader)); break;
          // Every tag-5 entry appends one string, so the wire order becomes the list order.
          // Duplicates are kept.
          case 5: builder.resource_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.participant_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag 7 replaces the earlier MeetingNotes whole; the two are not merged field
          // by field.
          case 7: builder.meeting_notes(MeetingNotes.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are kept so that an encode after this decode re-emits them after field
            // 7.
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
