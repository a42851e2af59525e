package com.ss.android.lark.money_export;

/** The red packet (money) module. */
public interface IMoneyModule {
}
