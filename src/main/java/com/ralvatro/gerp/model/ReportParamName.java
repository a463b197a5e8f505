/*
 * Pairs a report parameter name with its list of ReportParamValues; both fields are public and
 * also reachable through accessors.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class ReportParamName {
    public String getParamName() {
        return ParamName;
    }

    public void setParamName(String paramName) {
        ParamName = paramName;
    }

    public String ParamName;

    public List<ReportParamValues> getValues() {
        return Values;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list are seen
     * through getValues.
     */
    public void setValues(List<ReportParamValues> values) {
        Values = values;
    }

    public List<ReportParamValues> Values;
}
