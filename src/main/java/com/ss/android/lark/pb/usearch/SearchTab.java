/*
 * Describes one tab of the search page as an immutable protobuf message and converts it to and
 * from bytes with the Wire library. Beside scalar fields, it holds two repeated message lists,
 * three enum fields and a nested Params message, all of them encoded under their own tags. Builder
 * is the staging area: Adapter.decode appends list elements straight onto its lists and assigns
 * enums inside try blocks. build() then freezes the lists into immutable copies. Enum numbers with
 * no constant and unknown tags are kept as unknown fields and written after the known fields, so a
 * decode and re-encode keeps them.
 */
package com.ss.android.lark.pb.usearch;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * A tab of the search page, as the server lists it.
 */
public final class SearchTab extends Message<SearchTab, SearchTab.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SearchTab> ADAPTER = new Adapter();

  /**
   * Tag 1, an enum from the searches package, decoded with the same unknown-number handling as the
   * local enums.
   */
  public final com.ss.android.lark.pb.searches.SearchTabName mtype;

  public final String mlabel;

  /**
   * Tag 3, repeated; after construction it is an unmodifiable list, and the constructor throws on
   * null, so code reading it need not check for null.
   */
  public final List<com.ss.android.lark.pb.searches.PlatformSearchFilter.CustomFilterInfo> mplatform_custom_filters;

  public final String mapp_id;

  /**
   * Tag 5, this class's own ResultType (values 0 to 2), not SearchResult.ResultType.
   */
  public final ResultType mresult_type;

  public final String micon_url;

  public final BizKey mbiz_key;

  /**
   * Tag 8, a nested message written as a length-delimited record holding its own fields.
   */
  public final Params mparams;

  /**
   * Tag 9, repeated like tag 3; an empty list writes nothing.
   */
  public final List<CapsuleInfo> mhighlight_selected_capsules;

  public SearchTab(com.ss.android.lark.pb.searches.SearchTabName mtype, String mlabel, List<com.ss.android.lark.pb.searches.PlatformSearchFilter.CustomFilterInfo> mplatform_custom_filters, String mapp_id, ResultType mresult_type, String micon_url, BizKey mbiz_key, Params mparams, List<CapsuleInfo> mhighlight_selected_capsules) {
    this(mtype, mlabel, mplatform_custom_filters, mapp_id, mresult_type, micon_url, mbiz_key, mparams, mhighlight_selected_capsules, ByteString.EMPTY);
  }

  public SearchTab(com.ss.android.lark.pb.searches.SearchTabName mtype, String mlabel, List<com.ss.android.lark.pb.searches.PlatformSearchFilter.CustomFilterInfo> mplatform_custom_filters, String mapp_id, ResultType mresult_type, String micon_url, BizKey mbiz_key, Params mparams, List<CapsuleInfo> mhighlight_selected_capsules, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mtype = mtype;
    this.mlabel = mlabel;
    // Wire's immutableCopyOf copies into an unmodifiable list, so later changes to the builder's
    // list do not reach this message.
    this.mplatform_custom_filters = Internal.immutableCopyOf("mplatform_custom_filters", mplatform_custom_filters);
    this.mapp_id = mapp_id;
    this.mresult_type = mresult_type;
    this.micon_url = micon_url;
    this.mbiz_key = mbiz_key;
    this.mparams = mparams;
    this.mhighlight_selected_capsules = Internal.immutableCopyOf("mhighlight_selected_capsules", mhighlight_selected_capsules);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mtype = mtype;
    builder.mlabel = mlabel;
    // copyOf gives the builder a mutable copy, so adding to it does not touch this message's
    // unmodifiable list.
    builder.mplatform_custom_filters = Internal.copyOf("mplatform_custom_filters", mplatform_custom_filters);
    builder.mapp_id = mapp_id;
    builder.mresult_type = mresult_type;
    builder.micon_url = micon_url;
    builder.mbiz_key = mbiz_key;
    builder.mparams = mparams;
    builder.mhighlight_selected_capsules = Internal.copyOf("mhighlight_selected_capsules", mhighlight_selected_capsules);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SearchTab, Builder> {
    public com.ss.android.lark.pb.searches.SearchTabName mtype;

    public String mlabel;

    public List<com.ss.android.lark.pb.searches.PlatformSearchFilter.CustomFilterInfo> mplatform_custom_filters;

    public String mapp_id;

    public ResultType mresult_type;

    public String micon_url;

    public BizKey mbiz_key;

    public Params mparams;

    public List<CapsuleInfo> mhighlight_selected_capsules;

    /**
     * Both lists start empty and mutable; decode relies on this, because it calls add() on them
     * directly instead of using the setters.
     */
    public Builder() {
      mplatform_custom_filters = Internal.newMutableList();
      mhighlight_selected_capsules = Internal.newMutableList();
    }

    public Builder mtype(com.ss.android.lark.pb.searches.SearchTabName mtype) {
      this.mtype = mtype;
      return this;
    }

    public Builder mlabel(String mlabel) {
      this.mlabel = mlabel;
      return this;
    }

    public Builder mplatform_custom_filters(List<com.ss.android.lark.pb.searches.PlatformSearchFilter.CustomFilterInfo> mplatform_custom_filters) {
      // Rejects a list containing null elements before storing it.
      Internal.checkElementsNotNull(mplatform_custom_filters);
      // Stores the caller's list as is; build() copies it, so changes made to it after build() do
      // not reach the built message.
      this.mplatform_custom_filters = mplatform_custom_filters;
      return this;
    }

    public Builder mapp_id(String mapp_id) {
      this.mapp_id = mapp_id;
      return this;
    }

    public Builder mresult_type(ResultType mresult_type) {
      this.mresult_type = mresult_type;
      return this;
    }

    public Builder micon_url(String micon_url) {
      this.micon_url = micon_url;
      return this;
    }

    public Builder mbiz_key(BizKey mbiz_key) {
      this.mbiz_key = mbiz_key;
      return this;
    }

    public Builder mparams(Params mparams) {
      this.mparams = mparams;
      return this;
    }

    public Builder mhighlight_selected_capsules(List<CapsuleInfo> mhighlight_selected_capsules) {
      Internal.checkElementsNotNull(mhighlight_selected_capsules);
      this.mhighlight_selected_capsules = mhighlight_selected_capsules;
      return this;
    }

    @Override
    public SearchTab build() {
      // The unknown fields built up by the builder become the message's unknown bytes.
      return new SearchTab(mtype, mlabel, mplatform_custom_filters, mapp_id, mresult_type, micon_url, mbiz_key, mparams, mhighlight_selected_capsules, super.buildUnknownFields());
    }
  }

  /**
   * Wire numbers 0 to 2, used by the mbiz_key field under tag 7.
   */
  public enum BizKey implements WireEnum {
    UNKNOWN_BIZ_KEY(0),
    CALENDAR(1),
    EMAIL(2);

    public static final ProtoAdapter<BizKey> ADAPTER = ProtoAdapter.newEnumAdapter(BizKey.class);

    private final int value;

    BizKey(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static BizKey fromValue(int value) {
      for (BizKey constant : values()) {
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

  /**
   * Wire numbers 0 to 2; inside SearchTab, the name ResultType means this enum.
   */
  public enum ResultType implements WireEnum {
    UNKNOWN_RESULT_TYPE(0),
    SLASH_COMMAND(1),
    OPEN_SEARCH(2);

    public static final ProtoAdapter<ResultType> ADAPTER = ProtoAdapter.newEnumAdapter(ResultType.class);

    private final int value;

    ResultType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ResultType fromValue(int value) {
      // Example: fromValue(2) returns OPEN_SEARCH, and fromValue(5) matches nothing and returns
      // null.
      for (ResultType constant : values()) {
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

  /**
   * Wire numbers 0 to 2, the type of Params.mmode.
   */
  public enum Mode implements WireEnum {
    UNKNOWN_MODE(0),
    LIST(1),
    CARD(2);

    public static final ProtoAdapter<Mode> ADAPTER = ProtoAdapter.newEnumAdapter(Mode.class);

    private final int value;

    Mode(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Mode fromValue(int value) {
      for (Mode constant : values()) {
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

  /**
   * Nested message stored in SearchTab under tag 8. It follows the same builder and adapter
   * pattern, with its own unknown fields.
   */
  public static final class Params extends Message<Params, Params.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Params> ADAPTER = new Adapter();

    /**
     * Tag 1 of Params, an int32; null leaves it off the wire.
     */
    public final Integer mpage_size;

    public final Mode mmode;

    public Params(Integer mpage_size, Mode mmode) {
      this(mpage_size, mmode, ByteString.EMPTY);
    }

    public Params(Integer mpage_size, Mode mmode, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mpage_size = mpage_size;
      this.mmode = mmode;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mpage_size = mpage_size;
      builder.mmode = mmode;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<Params, Builder> {
      public Integer mpage_size;

      public Mode mmode;

      public Builder() {
      }

      public Builder mpage_size(Integer mpage_size) {
        this.mpage_size = mpage_size;
        return this;
      }

      public Builder mmode(Mode mmode) {
        this.mmode = mmode;
        return this;
      }

      @Override
      public Params build() {
        return new Params(mpage_size, mmode, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<Params> implements MessageAdapterContract<Params> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Params.class);
      }

      @Override
      public int encodedSize(Params value) {
        // Example: mpage_size 20 and mmode LIST each take 1 byte of key and 1 byte of varint, so
        // the body is 4 bytes. Embedded in SearchTab under tag 8, it adds 1 key byte and 1 length
        // byte, for 6.
        return (value.mpage_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.mpage_size) : 0)
            + (value.mmode != null ? Mode.ADAPTER.encodedSizeWithTag(2, value.mmode) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Params value) throws IOException {
        if (value.mpage_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.mpage_size);
        if (value.mmode != null) Mode.ADAPTER.encodeWithTag(writer, 2, value.mmode);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Params decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.mpage_size(ProtoAdapter.INT32.decode(reader)); break;
            case 2: {
              try {
                // An unknown Mode number is kept under tag 2 as an unknown varint, and mmode keeps
                // its previous value.
                builder.mmode = Mode.ADAPTER.decode(reader);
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

  private static final class Adapter extends ProtoAdapter<SearchTab> implements MessageAdapterContract<SearchTab> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchTab.class);
    }

    @Override
    public int encodedSize(SearchTab value) {
      // A repeated term sums every element, each with its own tag key and length prefix; an empty
      // list adds 0, so the lists need no null check here.
      return (value.mtype != null ? com.ss.android.lark.pb.searches.SearchTabName.ADAPTER.encodedSizeWithTag(1, value.mtype) : 0)
          + (value.mlabel != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mlabel) : 0)
          + com.ss.android.lark.pb.searches.PlatformSearchFilter.CustomFilterInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.mplatform_custom_filters)
          + (value.mapp_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mapp_id) : 0)
          + (value.mresult_type != null ? ResultType.ADAPTER.encodedSizeWithTag(5, value.mresult_type) : 0)
          + (value.micon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.micon_url) : 0)
          + (value.mbiz_key != null ? BizKey.ADAPTER.encodedSizeWithTag(7, value.mbiz_key) : 0)
          + (value.mparams != null ? Params.ADAPTER.encodedSizeWithTag(8, value.mparams) : 0)
          + CapsuleInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.mhighlight_selected_capsules)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchTab value) throws IOException {
      if (value.mtype != null) com.ss.android.lark.pb.searches.SearchTabName.ADAPTER.encodeWithTag(writer, 1, value.mtype);
      if (value.mlabel != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mlabel);
      // Each filter is written as a separate tag-3 record in list order; message elements are
      // never packed.
      com.ss.android.lark.pb.searches.PlatformSearchFilter.CustomFilterInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.mplatform_custom_filters);
      if (value.mapp_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mapp_id);
      if (value.mresult_type != null) ResultType.ADAPTER.encodeWithTag(writer, 5, value.mresult_type);
      if (value.micon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.micon_url);
      if (value.mbiz_key != null) BizKey.ADAPTER.encodeWithTag(writer, 7, value.mbiz_key);
      if (value.mparams != null) Params.ADAPTER.encodeWithTag(writer, 8, value.mparams);
      CapsuleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.mhighlight_selected_capsules);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchTab decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The SearchTabName number is assigned directly inside a try; if it has no constant, it
          // goes into the unknown fields under tag 1.
          case 1: {
            try {
              builder.mtype = com.ss.android.lark.pb.searches.SearchTabName.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.mlabel(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 record appends one element, so elements spread across the input are
          // collected in the order they arrive.
          case 3: builder.mplatform_custom_filters.add(com.ss.android.lark.pb.searches.PlatformSearchFilter.CustomFilterInfo.ADAPTER.decode(reader)); break;
          case 4: builder.mapp_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.mresult_type = ResultType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.micon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.mbiz_key = BizKey.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Reads the nested Params in full; if tag 8 appears twice, the second value replaces the
          // first.
          case 8: builder.mparams(Params.ADAPTER.decode(reader)); break;
          // Appends like tag 3, onto the mutable list the Builder constructor created.
          case 9: builder.mhighlight_selected_capsules.add(CapsuleInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage() before build() freezes the lists.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
