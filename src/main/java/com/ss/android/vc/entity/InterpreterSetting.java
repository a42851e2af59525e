package com.ss.android.vc.entity;

import java.io.Serializable;

/** A participant's interpreter assignment. */
public class InterpreterSetting implements Serializable {
    public String userId;
}
