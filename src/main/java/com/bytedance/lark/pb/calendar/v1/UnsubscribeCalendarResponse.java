/*
 * Holds the three-field response to an unsubscribe-calendar call as a Wire protobuf message and
 * converts it to and from the wire format. The nested adapter writes field 1 (int64 code) and
 * fields 2 and 3 (strings) only when they are non-null, then appends any preserved unknown fields.
 * It reads them back through the Builder, which calls the four-argument constructor. Any tag other
 * than 1 to 3 is kept as an unknown field, so it survives re-encoding.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UnsubscribeCalendarResponse extends Message<UnsubscribeCalendarResponse, UnsubscribeCalendarResponse.Builder> {
  /**
   * Created in the static block, which runs before ADAPTER below is initialized, so ADAPTER is
   * never null when the constructor passes it to the superclass.
   */
  public static final ResponseAdapter RAW_TYPE_ADAPTER;
  
  static {
    Covode.recordClassIndex(38075);
    RAW_TYPE_ADAPTER = new ResponseAdapter();
  }
  
  public static final ProtoAdapter<UnsubscribeCalendarResponse> ADAPTER = RAW_TYPE_ADAPTER;
  
  private static final long serialVersionUID = 0L;
  
  /**
   * Same zero that readMessage presets for code when tag 1 is absent.
   */
  public static final Long DEFAULT_CODE = Long.valueOf(0L);
  
  public final Long code;
  
  /**
   * 错误弹框标题
   */
  public final String alert_title;
  
  /**
   * 错误弹框文案
   */
  public final String alert_content;
  
  public UnsubscribeCalendarResponse(Long code, String alert_title, String alert_content) {
    // Convenience form that carries no unknown fields.
    this(code, alert_title, alert_content, ByteString.EMPTY);
  }
  
  public UnsubscribeCalendarResponse(Long code, String alert_title, String alert_content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.alert_title = alert_title;
    this.alert_content = alert_content;
  }
  
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.alert_title = alert_title;
    builder.alert_content = alert_content;
    // Copying unknown fields lets a message rebuilt from this builder re-encode tags this class
    // does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public String toString() {
    // Prints only the class name and hash code, so field values such as the alert text never
    // appear in the output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }
  
  private static final class ResponseAdapter extends ProtoAdapter implements MessageAdapterContract<UnsubscribeCalendarResponse> {
    static {
      Covode.recordClassIndex(38077);
    }
    
    ResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UnsubscribeCalendarResponse.class);
    }
    
    public int computeSize(UnsubscribeCalendarResponse value) {
      // Null fields contribute zero bytes. For example, code 0 with both strings null gives one
      // tag byte plus one varint byte, so 2, plus the size of the unknown fields.
      return ((value.code != null) ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.code) : 0) + ((value.alert_title != null) ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.alert_title) : 0) + ((value.alert_content != null) ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.alert_content) : 0) + value.unknownFields().size();
    }
    
    @Override
    public int encodedSize(Object value) {
      return computeSize((UnsubscribeCalendarResponse) value);
    }
    
    public void writeMessage(ProtoWriter writer, UnsubscribeCalendarResponse value) throws IOException {
      if (value.code != null)
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.code); 
      if (value.alert_title != null)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.alert_title); 
      if (value.alert_content != null)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.alert_content); 
      // Unknown fields go last, after the known tags, and their length is counted in computeSize.
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      writeMessage(writer, (UnsubscribeCalendarResponse) value);
    }
    
    public UnsubscribeCalendarResponse readMessage(ProtoReader reader) throws IOException {
      UnsubscribeCalendarResponse.Builder builder = new UnsubscribeCalendarResponse.Builder();
      // Presets defaults so a decoded message has code 0 and empty strings rather than nulls when
      // tags are missing; a repeated tag overwrites the earlier value.
      builder.code = Long.valueOf(0L);
      builder.alert_title = "";
      builder.alert_content = "";
      long token = reader.beginMessage();
      while (true) {
        // Returns -1 once the current message's bytes are exhausted.
        int tag = reader.nextTag();
        if (tag == -1)
          break; 
        switch (tag) {
          case 1:
            builder.code = ProtoAdapter.INT64.decode(reader);
            continue;
          case 2:
            builder.alert_title = ProtoAdapter.STRING.decode(reader);
            continue;
          case 3:
            builder.alert_content = ProtoAdapter.STRING.decode(reader);
            continue;
        } 
        // Only tags the switch did not handle reach here; the value is decoded by its wire
        // encoding and stored raw.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      } 
      // Closes the scope opened by beginMessage with the same token, which must happen before
      // building.
      reader.endMessage(token);
      return builder.buildResponse();
    }
    
    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return readMessage(reader);
    }
  }
  
  public static final class Builder extends Message.Builder<UnsubscribeCalendarResponse, Builder> {
    public Long code;
    
    public String alert_title;
    
    public String alert_content;
    
    static {
      Covode.recordClassIndex(38076);
    }
    
    public UnsubscribeCalendarResponse buildResponse() {
      // Passes builder fields through unchanged, so nulls set directly on the builder stay null in
      // the message.
      return new UnsubscribeCalendarResponse(this.code, this.alert_title, this.alert_content, super.buildUnknownFields());
    }
    
    @Override
    public UnsubscribeCalendarResponse build() {
      return buildResponse();
    }
  }
}
