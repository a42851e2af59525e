package com.ss.android.lark.featuregatingimpl.report;

/**
 * One read of a feature gate: its key, the value that was used ("1" or "0"), the value the gate
 * really has now, and how often it was read.
 */
public class FeatureUsageRecord {
    public String key;
    public String cachedValue = "";
    public String realValue = "";
    public String ruleResult = "";
    public int count;
}
