/*
 * Groups one summary record: a few scalar values plus two lists, one of Summary items and one of
 * ActionsList items. Each is reachable through a getter and setter that neither copy the value nor
 * check it for null.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class InboxSummary {
    public int refPK;
    public int refProcess;
    public String refProcessText;
    public List<Summary> SummaryList;
    public List<ActionsList> ActionsList;
    /**
     * Unlike the other fields, this one has package access, so code outside the package reaches it
     * only through getIsShowPdf and setIsShowPdf.
     */
    int IsShowPdf;

    public String getRefDesc() {
        return refDesc;
    }

    public void setRefDesc(String refDesc) {
        this.refDesc = refDesc;
    }

    public String refDesc;

    public int getRefApplication() {
        return refApplication;
    }

    public void setRefApplication(int refApplication) {
        this.refApplication = refApplication;
    }

    public int refApplication;

    public int getRefPK() {
        return refPK;
    }

    public int getIsShowPdf() {
        return IsShowPdf;
    }

    public void setIsShowPdf(int IsShowPdf) {
        this.IsShowPdf = IsShowPdf;
    }
    public void setRefPK(int refPK) {
        this.refPK = refPK;
    }

    public int getRefProcess() {
        return refProcess;
    }

    public void setRefProcess(int refProcess) {
        this.refProcess = refProcess;
    }

    public String getRefProcessText() {
        return refProcessText;
    }

    public void setRefProcessText(String refProcessText) {
        this.refProcessText = refProcessText;
    }

    public List<Summary> getSummaryList() {
        return SummaryList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getSummaryList. A null argument is accepted.
     */
    public void setSummaryList(List<Summary> summaryList) {
        SummaryList = summaryList;
    }

    public List<ActionsList> getActionsList() {
        return ActionsList;
    }

    public void setActionsList(List<ActionsList> actionsList) {
        ActionsList = actionsList;
    }
}
