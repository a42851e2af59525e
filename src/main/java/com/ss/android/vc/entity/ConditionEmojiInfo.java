package com.ss.android.vc.entity;

import java.io.Serializable;

/** Whether a participant raises a hand or steps up, and the hand emoji. */
public class ConditionEmojiInfo implements Serializable {
    public Boolean isHandsUp;
    public Boolean isStepUp;
    public String handsUpEmojiKey;
}
