/*
 * Represents an inline quick action as an immutable Wire protobuf message with id, name and
 * display-name strings, a list of ParamDetail messages and a string-to-string map. Builder and
 * newBuilder() move fields between the editable and frozen forms, and the constructor copies the
 * list and map into unmodifiable ones. The private Adapter writes tags 1 to 5 in order, passing
 * each list element to ParamDetail's adapter and each map entry to a shared map adapter, then
 * appends kept unknown fields. Decode fills empty-string defaults and merges repeated records.
 */
package com.ss.android.lark.pb.office_ai_inline;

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
 * A quick action the inline AI offers.
 */
public final class QuickAction extends Message<QuickAction, QuickAction.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<QuickAction> ADAPTER = new Adapter();

  public final String mid;

  public final String mname;

  public final String mdisplay_name;

  /**
   * Field 4. It is empty rather than null after decode when no field-4 records arrive.
   */
  public final List<ParamDetail> mparam_details;

  /**
   * Field 5. A key repeated in the input keeps its last value.
   */
  public final Map<String, String> mextra_map;

  public QuickAction(String mid, String mname, String mdisplay_name, List<ParamDetail> mparam_details, Map<String, String> mextra_map) {
    this(mid, mname, mdisplay_name, mparam_details, mextra_map, ByteString.EMPTY);
  }

  public QuickAction(String mid, String mname, String mdisplay_name, List<ParamDetail> mparam_details, Map<String, String> mextra_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mid = mid;
    this.mname = mname;
    this.mdisplay_name = mdisplay_name;
    // Unmodifiable copies, so the list and map passed in can keep changing without affecting this
    // message.
    this.mparam_details = Internal.immutableCopyOf("mparam_details", mparam_details);
    this.mextra_map = Internal.immutableCopyOf("mextra_map", mextra_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = mid;
    builder.name = mname;
    builder.display_name = mdisplay_name;
    // Gives the builder mutable copies, so edits there leave this message unchanged.
    builder.param_details = Internal.copyOf("mparam_details", mparam_details);
    builder.extra_map = Internal.copyOf("mextra_map", mextra_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<QuickAction, Builder> {
    public String id;

    public String name;

    public String display_name;

    /**
     * Begins as an empty mutable list because decode adds each field-4 record to it directly.
     */
    public List<ParamDetail> param_details = Internal.newMutableList();

    public Map<String, String> extra_map = Internal.newMutableMap();

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder display_name(String display_name) {
      this.display_name = display_name;
      return this;
    }

    public Builder param_details(List<ParamDetail> param_details) {
      // Keeps the caller's list by reference after the element check. build() makes the copy.
      Internal.checkElementsNotNull(param_details);
      this.param_details = param_details;
      return this;
    }

    public Builder extra_map(Map<String, String> extra_map) {
      Internal.checkElementsNotNull(extra_map);
      this.extra_map = extra_map;
      return this;
    }

    @Override
    public QuickAction build() {
      return new QuickAction(id, name, display_name, param_details, extra_map, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<QuickAction> implements MessageAdapterContract<QuickAction> {
    /**
     * Created once per Adapter and reused for sizing, encoding and decoding field 5.
     */
    private final ProtoAdapter<Map<String, String>> mextra_mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QuickAction.class);
    }

    @Override
    public int encodedSize(QuickAction value) {
      // Null strings add 0, matching encode. Example: mid "x" plus one ParamDetail whose only set
      // field is mneed_confirm true gives 3 bytes for field 1, plus 1 tag byte, 1 length byte and
      // 2 body bytes for field 4, 7 in all.
      return (value.mid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid) : 0)
          + (value.mname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mname) : 0)
          + (value.mdisplay_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mdisplay_name) : 0)
          + ParamDetail.ADAPTER.asRepeated().encodedSizeWithTag(4, value.mparam_details)
          + mextra_mapAdapter.encodedSizeWithTag(5, value.mextra_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuickAction value) throws IOException {
      if (value.mid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid);
      if (value.mname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mname);
      if (value.mdisplay_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mdisplay_name);
      // One record per element in list order. An empty list or map writes nothing.
      ParamDetail.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mparam_details);
      mextra_mapAdapter.encodeWithTag(writer, 5, value.mextra_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuickAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.id = "";
      builder.name = "";
      builder.display_name = "";
      long token = reader.beginMessage();
      // Scalars repeated in the input keep the last value, while list and map records accumulate.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.display_name = ProtoAdapter.STRING.decode(reader); break;
          // Each record is one nested ParamDetail, appended in wire order.
          case 4: builder.param_details.add(ParamDetail.ADAPTER.decode(reader)); break;
          // putAll merges one decoded entry, and a repeated key overwrites the earlier value.
          case 5: builder.extra_map.putAll(mextra_mapAdapter.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are kept with their wire type so encode can write them back after the
            // known fields.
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
