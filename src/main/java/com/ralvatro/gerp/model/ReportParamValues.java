/*
 * Wraps a single public text value, one entry in a ReportParamName value list.
 */
package com.ralvatro.gerp.model;

public class ReportParamValues {

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String Value;
}
