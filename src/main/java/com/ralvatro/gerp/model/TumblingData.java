/*
 * Holds a list of TumblingDataList entries together with an IS_LIST_EXISTS flag, both public and
 * also exposed through accessors.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class TumblingData {

    public List<TumblingDataList> getTumblingDetailsDataList() {
        return TumblingDetailsDataList;
    }

    public void setTumblingDetailsDataList(List<TumblingDataList> tumblingDetailsDataList) {
        TumblingDetailsDataList = tumblingDetailsDataList;
    }

    public List<TumblingDataList>TumblingDetailsDataList ;

    public Boolean getIS_LIST_EXISTS() {
        return IS_LIST_EXISTS;
    }

    public void setIS_LIST_EXISTS(Boolean IS_LIST_EXISTS) {
        this.IS_LIST_EXISTS = IS_LIST_EXISTS;
    }

    /**
     * A Boolean object, so it can be null; using it directly in a condition while null throws
     * NullPointerException on unboxing, and nothing here keeps it in step with whether the list is
     * empty.
     */
    public Boolean IS_LIST_EXISTS;

}
