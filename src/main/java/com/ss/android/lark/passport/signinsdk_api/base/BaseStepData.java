package com.ss.android.lark.passport.signinsdk_api.base;

import com.alibaba.fastjson.JSONObject;

/**
 * A passport server step: the step the client goes to next (e.g. "enter_app") and what that step
 * needs (its info).
 */
public class BaseStepData {
    private String nextStep;
    private JSONObject stepInfo = new JSONObject();

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public JSONObject getStepInfo() {
        return stepInfo;
    }

    public void setStepInfo(JSONObject stepInfo) {
        this.stepInfo = stepInfo == null ? new JSONObject() : stepInfo;
    }
}
