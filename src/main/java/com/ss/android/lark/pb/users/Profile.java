/*
 * Profile and its nested Field are immutable protobuf messages read and written through the Wire
 * library. A Profile holds an ordered list of Field entries under tag 1, and Profile's adapter
 * passes every tag-1 record to Field.ADAPTER. Each Field carries a key, a map of names by
 * language, an editable flag, an enum value type and a string value under tags 1 to 5. Builders
 * collect values, build() copies them into the immutable message, and newBuilder() copies them
 * back out for editing. Tags that neither adapter knows are kept as unknown fields and written
 * back after the known fields on encode.
 */
package com.ss.android.lark.pb.users;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import com.squareup.wire.WireEnum;
import java.io.IOException;
import java.util.Map;
import java.util.List;

import okio.ByteString;

/**
 * A user's profile.
 */
public final class Profile extends Message<Profile, Profile.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * It is created once and shared: every Profile hands it to the Message constructor, and Wire
   * uses it to size, encode and decode.
   */
  public static final ProtoAdapter<Profile> ADAPTER = new Adapter();

  public final List<Field> fields;

  public Profile(List<Field> fields) {
    this(fields, ByteString.EMPTY);
  }

  public Profile(List<Field> fields, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf stores an unmodifiable copy, so later changes to the caller's list or a
    // builder's list do not reach this message. Wire rejects a null list here.
    this.fields = Internal.immutableCopyOf("fields", fields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // This is a mutable copy, so editing the builder's list leaves this message unchanged.
    builder.fields = Internal.copyOf("fields", fields);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Profile, Builder> {
    /**
     * The list starts empty, so building without calling fields(...) gives a Profile with no
     * fields instead of failing on null.
     */
    public List<Field> fields = Internal.newMutableList();

    public Builder() {
    }

    /**
     * This throws if the list or any element is null. The list itself is kept, not copied, so
     * changes the caller makes to it before build() still show up in the built Profile.
     */
    public Builder fields(List<Field> fields) {
      Internal.checkElementsNotNull(fields);
      this.fields = fields;
      return this;
    }

    @Override
    public Profile build() {
      // buildUnknownFields gathers the fields added through addUnknownField(s), including the ones
      // that decode keeps.
      return new Profile(fields, super.buildUnknownFields());
    }
  }

  /**
   * A profile field: its key, names by language, whether the user may edit it, and its value.
   */
  public static final class Field extends Message<Field, Field.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Field> ADAPTER = new Adapter();

    /**
     * The map is written as one tag-2 record per entry, each holding a string key and a string
     * value. This adapter sizes, writes and reads those records for mi18n_names.
     */
    private static final ProtoAdapter<Map<String, String>> MI18N_NAMES_ADAPTER = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public final String mkey;

    public final Map<String, String> mi18n_names;

    public final Boolean meditable;

    public final FieldValueType mfield_value_type;

    public final String mstr_field_val;

    public Field(String mkey, Map<String, String> mi18n_names, Boolean meditable, FieldValueType mfield_value_type, String mstr_field_val) {
      this(mkey, mi18n_names, meditable, mfield_value_type, mstr_field_val, ByteString.EMPTY);
    }

    public Field(String mkey, Map<String, String> mi18n_names, Boolean meditable, FieldValueType mfield_value_type, String mstr_field_val, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mkey = mkey;
      // The map gets an unmodifiable copy, as Profile.fields does, and a null map is rejected.
      this.mi18n_names = Internal.immutableCopyOf("mi18n_names", mi18n_names);
      this.meditable = meditable;
      this.mfield_value_type = mfield_value_type;
      this.mstr_field_val = mstr_field_val;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mkey = mkey;
      builder.mi18n_names = Internal.copyOf("mi18n_names", mi18n_names);
      builder.meditable = meditable;
      builder.mfield_value_type = mfield_value_type;
      builder.mstr_field_val = mstr_field_val;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<Field, Builder> {
      public String mkey;

      /**
       * The map starts empty, so decode can merge entries into it directly with putAll.
       */
      public Map<String, String> mi18n_names = Internal.newMutableMap();

      public Boolean meditable;

      public FieldValueType mfield_value_type;

      public String mstr_field_val;

      public Builder() {
      }

      public Builder mkey(String mkey) {
        this.mkey = mkey;
        return this;
      }

      public Builder mi18n_names(Map<String, String> mi18n_names) {
        // Every key and value is checked for null, then the caller's map itself is kept until
        // build() copies it.
        Internal.checkElementsNotNull(mi18n_names);
        this.mi18n_names = mi18n_names;
        return this;
      }

      public Builder meditable(Boolean meditable) {
        this.meditable = meditable;
        return this;
      }

      public Builder mfield_value_type(FieldValueType mfield_value_type) {
        this.mfield_value_type = mfield_value_type;
        return this;
      }

      public Builder mstr_field_val(String mstr_field_val) {
        this.mstr_field_val = mstr_field_val;
        return this;
      }

      @Override
      public Field build() {
        return new Field(mkey, mi18n_names, meditable, mfield_value_type, mstr_field_val, super.buildUnknownFields());
      }
    }

    public enum FieldValueType implements WireEnum {
      TEXT(0),
      LINK(1);

      /**
       * This is Wire's enum adapter. A number that no constant has makes decode throw
       * EnumConstantNotFoundException, which Field's decode catches.
       */
      public static final ProtoAdapter<FieldValueType> ADAPTER = ProtoAdapter.newEnumAdapter(FieldValueType.class);

      private final int value;

      FieldValueType(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static FieldValueType fromValue(int value) {
        // A linear scan over the two constants: for example, 1 returns LINK and 7 returns null.
        for (FieldValueType constant : values()) {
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

    private static final class Adapter extends ProtoAdapter<Field> implements MessageAdapterContract<Field> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Field.class);
      }

      @Override
      public int encodedSize(Field value) {
        // A null scalar adds nothing. Example: mkey "ab" costs 4 bytes (tag, length, two content
        // bytes), meditable true costs 2 and LINK costs 2 (tag plus a one-byte varint). With an
        // empty map and no unknown fields the total is 8.
        return (value.mkey != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mkey) : 0)
            + MI18N_NAMES_ADAPTER.encodedSizeWithTag(2, value.mi18n_names)
            + (value.meditable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.meditable) : 0)
            + (value.mfield_value_type != null ? FieldValueType.ADAPTER.encodedSizeWithTag(4, value.mfield_value_type) : 0)
            + (value.mstr_field_val != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.mstr_field_val) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Field value) throws IOException {
        if (value.mkey != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mkey);
        // There is no null check because the map is never null once constructed. An empty map
        // writes nothing.
        MI18N_NAMES_ADAPTER.encodeWithTag(writer, 2, value.mi18n_names);
        if (value.meditable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.meditable);
        if (value.mfield_value_type != null) FieldValueType.ADAPTER.encodeWithTag(writer, 4, value.mfield_value_type);
        if (value.mstr_field_val != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mstr_field_val);
        // Unknown fields go after the known tags, so a decoded Field may re-encode with its fields
        // in a different order than the input had.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Field decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.mkey = "";
        // mfield_value_type gets no default, so it stays null when tag 4 is missing or
        // unrecognised. Because "" and false are not null, a decoded Field writes tags 1, 3 and 5
        // when encoded again, even if the input lacked them.
        builder.meditable = false;
        builder.mstr_field_val = "";
        // The token from beginMessage must go back to endMessage once nextTag returns -1.
        // Profile's decode reads each Field as a nested message through this method.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.mkey = ProtoAdapter.STRING.decode(reader); break;
            // Each tag-2 record decodes to a one-entry map that is merged with putAll, so a
            // language key that appears twice keeps its last value.
            case 2: builder.mi18n_names.putAll(MI18N_NAMES_ADAPTER.decode(reader)); break;
            case 3: builder.meditable = ProtoAdapter.BOOL.decode(reader); break;
            case 4: {
              try {
                builder.mfield_value_type = FieldValueType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as an unknown varint field.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 5: builder.mstr_field_val = ProtoAdapter.STRING.decode(reader); break;
            default: {
              // An unrecognised tag is read raw by its wire type and stored, so encode writes it
              // back unchanged.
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

  private static final class Adapter extends ProtoAdapter<Profile> implements MessageAdapterContract<Profile> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Profile.class);
    }

    @Override
    public int encodedSize(Profile value) {
      // Each element is sized as its own length-delimited tag-1 record, and an empty list adds 0.
      // Example: one 8-byte Field costs 10 bytes (tag, length, 8 content bytes).
      return Field.ADAPTER.asRepeated().encodedSizeWithTag(1, value.fields)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Profile value) throws IOException {
      Field.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fields);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Profile decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record becomes one Field, appended in input order; duplicates are kept.
          case 1: builder.fields.add(Field.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() copies the builder's list into an unmodifiable one.
      return builder.build();
    }
  }
}
