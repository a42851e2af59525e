/*
 * Holds one chosen language code and a list of SpeechLang entries as protobuf fields 1 and 2.
 * Values come in through the constructors or the Builder. The nested Adapter writes the known
 * fields first and then any retained unknown bytes, while decode fills a Builder tag by tag and
 * finishes with build. The list is fixed when the message is constructed, and newBuilder hands out
 * a separate mutable list, so editing a builder does not alter an existing message.
 */
package com.ss.android.lark.pb.recognition;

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
 * The user's speech-recognition settings: the language they chose by hand (empty for none) and the
 * languages offered.
 */
public final class GetSpeechConfigResponse extends Message<GetSpeechConfigResponse, GetSpeechConfigResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetSpeechConfigResponse> ADAPTER = new Adapter();

  /**
   * Null only when a caller passes null; decoding always yields a string. A null value is left out
   * of the encoding, whereas an empty string is still written as field 1 with a zero length.
   */
  public final String mmanual_conf_lang;

  public final List<SpeechLang> msupport_lang_list;

  public GetSpeechConfigResponse(String mmanual_conf_lang, List<SpeechLang> msupport_lang_list) {
    this(mmanual_conf_lang, msupport_lang_list, ByteString.EMPTY);
  }

  public GetSpeechConfigResponse(String mmanual_conf_lang, List<SpeechLang> msupport_lang_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mmanual_conf_lang = mmanual_conf_lang;
    // The message holds an immutable copy made by Wire's Internal helper, so later changes to the
    // builder's list do not reach this message.
    this.msupport_lang_list = Internal.immutableCopyOf("msupport_lang_list", msupport_lang_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mmanual_conf_lang = mmanual_conf_lang;
    // A mutable copy, so adding to the builder's list leaves this message's list untouched.
    builder.msupport_lang_list = Internal.copyOf("msupport_lang_list", msupport_lang_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetSpeechConfigResponse, Builder> {
    public String mmanual_conf_lang;

    /**
     * Starts non-null and mutable because decode appends each tag-2 entry to it directly.
     */
    public List<SpeechLang> msupport_lang_list = Internal.newMutableList();

    public Builder() {
    }

    public Builder mmanual_conf_lang(String mmanual_conf_lang) {
      this.mmanual_conf_lang = mmanual_conf_lang;
      return this;
    }

    public Builder msupport_lang_list(List<SpeechLang> msupport_lang_list) {
      // Rejects a list that contains a null element but keeps the given list itself, so changes
      // the caller makes to that list before build show up in the built message.
      Internal.checkElementsNotNull(msupport_lang_list);
      this.msupport_lang_list = msupport_lang_list;
      return this;
    }

    @Override
    public GetSpeechConfigResponse build() {
      return new GetSpeechConfigResponse(mmanual_conf_lang, msupport_lang_list, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetSpeechConfigResponse> implements MessageAdapterContract<GetSpeechConfigResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSpeechConfigResponse.class);
    }

    @Override
    public int encodedSize(GetSpeechConfigResponse value) {
      // Example: language "zh" with an empty list costs one key byte, one length byte and two data
      // bytes, 4 in all. The empty list adds 0.
      return (value.mmanual_conf_lang != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mmanual_conf_lang) : 0)
          + SpeechLang.ADAPTER.asRepeated().encodedSizeWithTag(2, value.msupport_lang_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSpeechConfigResponse value) throws IOException {
      if (value.mmanual_conf_lang != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mmanual_conf_lang);
      // Each element becomes its own tag-2 length-delimited record, in list order. An empty list
      // writes nothing.
      SpeechLang.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.msupport_lang_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSpeechConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mmanual_conf_lang = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // When tag 1 appears more than once, the last value replaces the earlier ones.
          case 1: builder.mmanual_conf_lang = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-2 record decodes one SpeechLang and is appended, so the list keeps the order
          // of the wire.
          case 2: builder.msupport_lang_list.add(SpeechLang.ADAPTER.decode(reader)); break;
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
