/*
 * Encodes and decodes, with the Wire runtime, a message of five optional scalars in fields 1 to 5
 * (two strings, a 64-bit integer and two booleans) and a repeated 32-bit integer list in field 6.
 * Null marks an unset scalar: encode skips it, while decode fills every scalar with its proto
 * default before reading, so decoded messages hold no null scalars. The constructor stores an
 * immutable copy of the list, and newBuilder hands out a mutable copy. Unknown fields are kept and
 * written after field 6.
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
import java.util.List;

import okio.ByteString;

/**
 * The push of text recognised from an upload's speech (same fields as
 * SendSpeechRecognitionResponse).
 */
public final class PushAudioToTextResponse extends Message<PushAudioToTextResponse, PushAudioToTextResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushAudioToTextResponse> ADAPTER = new Adapter();

  public final String source_id;

  public final Long sequence_id;

  public final String result;

  public final Boolean is_end;

  public final Boolean is_available;

  /**
   * Holds values in the order they were read; it cannot be changed through this field because it
   * is an immutable copy.
   */
  public final List<Integer> diff_index_slice;

  public PushAudioToTextResponse(String source_id, Long sequence_id, String result, Boolean is_end, Boolean is_available, List<Integer> diff_index_slice) {
    this(source_id, sequence_id, result, is_end, is_available, diff_index_slice, ByteString.EMPTY);
  }

  public PushAudioToTextResponse(String source_id, Long sequence_id, String result, Boolean is_end, Boolean is_available, List<Integer> diff_index_slice, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.source_id = source_id;
    this.sequence_id = sequence_id;
    this.result = result;
    this.is_end = is_end;
    this.is_available = is_available;
    // Copying here means later changes to the caller's or the builder's list do not reach this
    // message.
    this.diff_index_slice = Internal.immutableCopyOf("diff_index_slice", diff_index_slice);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.source_id = source_id;
    builder.sequence_id = sequence_id;
    builder.result = result;
    builder.is_end = is_end;
    builder.is_available = is_available;
    // A mutable copy, so adding to the builder's list leaves this message's list unchanged.
    builder.diff_index_slice = Internal.copyOf("diff_index_slice", diff_index_slice);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushAudioToTextResponse, Builder> {
    public String source_id;

    public Long sequence_id;

    public String result;

    public Boolean is_end;

    public Boolean is_available;

    /**
     * Starts empty, so decode can append to it directly and build() works without the setter being
     * called.
     */
    public List<Integer> diff_index_slice = Internal.newMutableList();

    public Builder() {
    }

    public Builder source_id(String source_id) {
      this.source_id = source_id;
      return this;
    }

    public Builder sequence_id(Long sequence_id) {
      this.sequence_id = sequence_id;
      return this;
    }

    public Builder result(String result) {
      this.result = result;
      return this;
    }

    public Builder is_end(Boolean is_end) {
      this.is_end = is_end;
      return this;
    }

    public Builder is_available(Boolean is_available) {
      this.is_available = is_available;
      return this;
    }

    public Builder diff_index_slice(List<Integer> diff_index_slice) {
      // Rejects a list containing null before storing it; the list itself is kept as given until
      // build() makes the immutable copy.
      Internal.checkElementsNotNull(diff_index_slice);
      this.diff_index_slice = diff_index_slice;
      return this;
    }

    @Override
    public PushAudioToTextResponse build() {
      return new PushAudioToTextResponse(source_id, sequence_id, result, is_end, is_available, diff_index_slice, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushAudioToTextResponse> implements MessageAdapterContract<PushAudioToTextResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushAudioToTextResponse.class);
    }

    @Override
    public int encodedSize(PushAudioToTextResponse value) {
      // Example sizes: a sequence_id of 300 costs 1 tag byte + 2 varint bytes = 3, each set flag
      // costs 2, and a negative sequence_id takes a 10-byte varint.
      return (value.source_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.source_id) : 0)
          + (value.sequence_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.sequence_id) : 0)
          + (value.result != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.result) : 0)
          + (value.is_end != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_end) : 0)
          + (value.is_available != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_available) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(6, value.diff_index_slice)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushAudioToTextResponse value) throws IOException {
      if (value.source_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.source_id);
      if (value.sequence_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.sequence_id);
      if (value.result != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.result);
      if (value.is_end != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_end);
      if (value.is_available != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_available);
      // Each element is written with its own tag 6; for [3, 7] that is 2 + 2 = 4 bytes, and an
      // empty list writes nothing.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 6, value.diff_index_slice);
      // Kept fields follow field 6, after every declared field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushAudioToTextResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.source_id = "";
      builder.sequence_id = 0L;
      builder.result = "";
      builder.is_end = false;
      builder.is_available = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.source_id = ProtoAdapter.STRING.decode(reader); break;
          // Reads a signed 64-bit varint; if field 2 appears more than once, the last one wins.
          case 2: builder.sequence_id = ProtoAdapter.INT64.decode(reader); break;
          case 3: builder.result = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.is_end = ProtoAdapter.BOOL.decode(reader); break;
          case 5: builder.is_available = ProtoAdapter.BOOL.decode(reader); break;
          // Each occurrence of tag 6 appends one value, so the list keeps input order and grows by
          // one per element read.
          case 6: builder.diff_index_slice.add(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() passes the builder's list to the constructor, which stores an immutable copy in
      // the message.
      return builder.build();
    }
  }
}
