/*
 * Describes swipe behaviour for each side: an on/off flag and an ordered list of SlideActionType
 * values. The builder starts with empty mutable lists, decode appends one element per occurrence
 * of tag 3 or 4, and the constructor stores immutable copies. Encode writes the flags, then each
 * list element under its own tag, then the kept unknown fields. An enum number with no constant
 * goes to the unknown fields instead of the list.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * What swiping a thread left or right does.
 */
public final class SlideAction extends com.squareup.wire.Message<SlideAction, SlideAction.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SlideAction> ADAPTER = new ProtoAdapter_SlideAction();

  public final Boolean left_slide_action_on;

  public final Boolean right_slide_action_on;

  /**
   * The list order is kept, since elements are encoded and decoded in list order.
   */
  public final List<SlideAction.SlideActionType> left_slide_action;

  public final List<SlideAction.SlideActionType> right_slide_action;

  public SlideAction(Boolean left_slide_action_on, Boolean right_slide_action_on, List<SlideAction.SlideActionType> left_slide_action, List<SlideAction.SlideActionType> right_slide_action) {
    this(left_slide_action_on, right_slide_action_on, left_slide_action, right_slide_action, ByteString.EMPTY);
  }

  public SlideAction(Boolean left_slide_action_on, Boolean right_slide_action_on, List<SlideAction.SlideActionType> left_slide_action, List<SlideAction.SlideActionType> right_slide_action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.left_slide_action_on = left_slide_action_on;
    this.right_slide_action_on = right_slide_action_on;
    // Stored through Internal.immutableCopyOf, so the message's lists can't be changed through
    // these fields after construction.
    this.left_slide_action = Internal.immutableCopyOf("left_slide_action", left_slide_action);
    this.right_slide_action = Internal.immutableCopyOf("right_slide_action", right_slide_action);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.left_slide_action_on = left_slide_action_on;
    builder.right_slide_action_on = right_slide_action_on;
    // Copies the lists back into mutable ones, so the builder can add to them without touching
    // this message.
    builder.left_slide_action = Internal.copyOf("left_slide_action", left_slide_action);
    builder.right_slide_action = Internal.copyOf("right_slide_action", right_slide_action);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hex hash; the flags and lists are not printed.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SlideAction, Builder> {
    public Boolean left_slide_action_on;

    public Boolean right_slide_action_on;

    /**
     * Must start non-null, because decode calls add on this list directly.
     */
    public List<SlideAction.SlideActionType> left_slide_action = Internal.newMutableList();

    public List<SlideAction.SlideActionType> right_slide_action = Internal.newMutableList();

    public Builder() {
    }

    public Builder left_slide_action_on(Boolean left_slide_action_on) {
      this.left_slide_action_on = left_slide_action_on;
      return this;
    }

    public Builder right_slide_action_on(Boolean right_slide_action_on) {
      this.right_slide_action_on = right_slide_action_on;
      return this;
    }

    /**
     * Checks for null elements and then keeps the caller's list itself, not a copy, so changes
     * made to that list before build() show up in the message.
     */
    public Builder left_slide_action(List<SlideAction.SlideActionType> left_slide_action) {
      Internal.checkElementsNotNull(left_slide_action);
      this.left_slide_action = left_slide_action;
      return this;
    }

    public Builder right_slide_action(List<SlideAction.SlideActionType> right_slide_action) {
      Internal.checkElementsNotNull(right_slide_action);
      this.right_slide_action = right_slide_action;
      return this;
    }

    @Override
    public SlideAction build() {
      return new SlideAction(left_slide_action_on, right_slide_action_on, left_slide_action, right_slide_action, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SlideAction extends ProtoAdapter<SlideAction> {
    ProtoAdapter_SlideAction() {
      super(FieldEncoding.LENGTH_DELIMITED, SlideAction.class);
    }

    @Override
    public int encodedSize(SlideAction value) {
      // asRepeated writes each element with its own tag rather than packed. For example, left
      // [ARCHIVE, TRASH] costs 2 + 2 = 4 bytes, and an empty list costs 0.
      return (value.left_slide_action_on != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.left_slide_action_on) : 0)
          + (value.right_slide_action_on != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.right_slide_action_on) : 0)
          + SlideAction.SlideActionType.ADAPTER.asRepeated().encodedSizeWithTag(3, value.left_slide_action)
          + SlideAction.SlideActionType.ADAPTER.asRepeated().encodedSizeWithTag(4, value.right_slide_action)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SlideAction value) throws IOException {
      if (value.left_slide_action_on != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.left_slide_action_on);
      if (value.right_slide_action_on != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.right_slide_action_on);
      SlideAction.SlideActionType.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.left_slide_action);
      SlideAction.SlideActionType.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.right_slide_action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SlideAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.left_slide_action_on(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.right_slide_action_on(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: {
            try {
              // Adds one element per occurrence of tag 3, appended in arrival order.
              builder.left_slide_action.add(SlideAction.SlideActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: left values 2, 9, 3 decode to [ARCHIVE, TRASH], with tag 3 varint 9 kept
              // as unknown. Re-encoding writes ARCHIVE and TRASH, then tag 4's elements, then the
              // 9, so the 9's place in the left list is lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.right_slide_action.add(SlideAction.SlideActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same applies to the right list under tag 4: an unmatched number is kept as
              // unknown instead of being added.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read raw by wire type and kept for re-encoding.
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

  /**
   * One thing a swipe can do to a thread.
   */
  public enum SlideActionType implements WireEnum {
    UNKNOWN_ACTION(0),
    MARK_READ(1),
    ARCHIVE(2),
    TRASH(3),
    MOVE_TO(4),
    LABEL(5),
    SPAM(6),
    ;

    public static final ProtoAdapter<SlideActionType> ADAPTER = ProtoAdapter.newEnumAdapter(SlideActionType.class);

    private final int value;

    SlideActionType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static SlideActionType fromValue(int value) {
      // This is a linear scan over the seven constants, and numbers outside 0–6 give null.
      for (SlideActionType constant : values()) {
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
}
