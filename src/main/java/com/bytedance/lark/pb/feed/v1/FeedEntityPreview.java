package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The preview of one feed entry.
 */
public final class FeedEntityPreview extends Message<FeedEntityPreview, FeedEntityPreview.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FeedEntityPreview> ADAPTER = new Adapter();

  public final AppFeedCardData app_feed_card_data;

  public final OpenAppData open_app_data;

  public FeedEntityPreview(AppFeedCardData app_feed_card_data, OpenAppData open_app_data) {
    this(app_feed_card_data, open_app_data, ByteString.EMPTY);
  }

  public FeedEntityPreview(AppFeedCardData app_feed_card_data, OpenAppData open_app_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_feed_card_data = app_feed_card_data;
    this.open_app_data = open_app_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_feed_card_data = app_feed_card_data;
    builder.open_app_data = open_app_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FeedEntityPreview, Builder> {
    public AppFeedCardData app_feed_card_data;

    public OpenAppData open_app_data;

    public Builder() {
    }

    public Builder app_feed_card_data(AppFeedCardData app_feed_card_data) {
      this.app_feed_card_data = app_feed_card_data;
      return this;
    }

    public Builder open_app_data(OpenAppData open_app_data) {
      this.open_app_data = open_app_data;
      return this;
    }

    @Override
    public FeedEntityPreview build() {
      return new FeedEntityPreview(app_feed_card_data, open_app_data, super.buildUnknownFields());
    }
  }

  /**
   * Set for app feed cards.
   */
  public static final class AppFeedCardData extends Message<AppFeedCardData, AppFeedCardData.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<AppFeedCardData> ADAPTER = new Adapter();

    public final AppFeedCardType type;

    /** Set for the calendar's card: what it says of today's next event. */
    public final CalendarSubtitle calendar_subtitle;

    public AppFeedCardData(AppFeedCardType type) {
      this(type, null, ByteString.EMPTY);
    }

    public AppFeedCardData(AppFeedCardType type, CalendarSubtitle calendar_subtitle, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.calendar_subtitle = calendar_subtitle;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.calendar_subtitle = calendar_subtitle;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<AppFeedCardData, Builder> {
      public AppFeedCardType type;

      public CalendarSubtitle calendar_subtitle;

      public Builder() {
      }

      public Builder type(AppFeedCardType type) {
        this.type = type;
        return this;
      }

      public Builder calendar_subtitle(CalendarSubtitle calendar_subtitle) {
        this.calendar_subtitle = calendar_subtitle;
        return this;
      }

      @Override
      public AppFeedCardData build() {
        return new AppFeedCardData(type, calendar_subtitle, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<AppFeedCardData> implements MessageAdapterContract<AppFeedCardData> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, AppFeedCardData.class);
      }

      @Override
      public int encodedSize(AppFeedCardData value) {
        return (value.type != null ? AppFeedCardType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
            + (value.calendar_subtitle != null ? CalendarSubtitle.ADAPTER.encodedSizeWithTag(2, value.calendar_subtitle) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, AppFeedCardData value) throws IOException {
        if (value.type != null) AppFeedCardType.ADAPTER.encodeWithTag(writer, 1, value.type);
        if (value.calendar_subtitle != null) CalendarSubtitle.ADAPTER.encodeWithTag(writer, 2, value.calendar_subtitle);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public AppFeedCardData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: {
              try {
                builder.type = AppFeedCardType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as an unknown varint field.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: builder.calendar_subtitle = CalendarSubtitle.ADAPTER.decode(reader); break;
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

  /**
   * Set for open-app feed entries.
   */
  public static final class OpenAppData extends Message<OpenAppData, OpenAppData.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<OpenAppData> ADAPTER = new Adapter();

    public OpenAppData() {
      this(ByteString.EMPTY);
    }

    public OpenAppData(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<OpenAppData, Builder> {
      public Builder() {
      }

      @Override
      public OpenAppData build() {
        return new OpenAppData(super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<OpenAppData> implements MessageAdapterContract<OpenAppData> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, OpenAppData.class);
      }

      @Override
      public int encodedSize(OpenAppData value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, OpenAppData value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public OpenAppData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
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

  private static final class Adapter extends ProtoAdapter<FeedEntityPreview> implements MessageAdapterContract<FeedEntityPreview> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedEntityPreview.class);
    }

    @Override
    public int encodedSize(FeedEntityPreview value) {
      return (value.app_feed_card_data != null ? AppFeedCardData.ADAPTER.encodedSizeWithTag(1, value.app_feed_card_data) : 0)
          + (value.open_app_data != null ? OpenAppData.ADAPTER.encodedSizeWithTag(2, value.open_app_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedEntityPreview value) throws IOException {
      if (value.app_feed_card_data != null) AppFeedCardData.ADAPTER.encodeWithTag(writer, 1, value.app_feed_card_data);
      if (value.open_app_data != null) OpenAppData.ADAPTER.encodeWithTag(writer, 2, value.open_app_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedEntityPreview decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.app_feed_card_data = AppFeedCardData.ADAPTER.decode(reader); break;
          case 2: builder.open_app_data = OpenAppData.ADAPTER.decode(reader); break;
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
