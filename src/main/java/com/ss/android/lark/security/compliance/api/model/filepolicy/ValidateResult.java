package com.ss.android.lark.security.compliance.api.model.filepolicy;

/**
 * The outcome of checking a file operation against the file policies: allowed, denied or not
 * known (error), where the answer came from, and whether the user is shown the deny view.
 */
public class ValidateResult {
    private final ResultType resultType;
    private final ValidateResultSource source;
    private final boolean denyPointView;

    public ValidateResult(ResultType resultType, ValidateResultSource source, boolean denyPointView) {
        this.resultType = resultType;
        this.source = source;
        this.denyPointView = denyPointView;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public ValidateResultSource getSource() {
        return source;
    }

    public boolean isDenyPointView() {
        return denyPointView;
    }

    public boolean isAllow() {
        return resultType == ResultType.ALLOW;
    }
}
