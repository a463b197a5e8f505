/*
 * Holds one inbox row as plain mutable fields, each with a getter and setter that add no checks,
 * conversion or defaults beyond Java's own: 0 for ints and null for strings. Every field is
 * public, so code can read or write it directly or through its accessor pair, and both routes see
 * the same value. toString joins every field into one line of name=value pairs with string fields
 * quoted, so a whole row can be logged at once.
 */
package com.ralvatro.gerp.model;

public class InboxList {
    /**
     * Int fields such as this one default to 0 when never set, so this class alone cannot tell a
     * stored 0 from an unset value.
     */
    public int wtdPK;
    /**
     * Date-like values are kept as the strings supplied. Nothing here parses or checks their
     * format, so any comparison, sorting or date arithmetic is the caller's job.
     */
    public String wtdModOn;
    public String wtdDate;
    public String wtdReference;
    public int wtdProcess;
    public String prcName;
    /**
     * Some fields start with a capital letter while their accessors use the usual get/set form.
     * The field name GrpName and the property name implied by getGrpName therefore differ in the
     * case of the first letter, which matters when mapping by name.
     */
    public String GrpName;
    public String wtdTask;
    public String wtdTaskAction;
    public String acnName;
    /**
     * Flag-like values such as this one are strings, not booleans. This class does not restrict
     * them, so they hold whatever text the supplier stores.
     */
    public String wtdIsComplete;
    public String Msgtxt;
    public String tskName;
    public String intMsg;
    public String wtdComment;
    public String PageUrl;
    public String Revocable;
    /**
     * Unlike wtdPK and prcDept, this value is stored as a String, so no numeric parsing or
     * validation happens here.
     */
    public String BASE_DPT_PK;
public String REF_ID;
public String PAG_SERVER;
public String prcDeptText;
public int prcDept;
public String wtdIsSameProcess;
public String wtdNextTaskAction;
public int prcHasSummary;
/**
 * TOTAL_ROW_COUNT and ROW_NO are plain ints set by whoever builds the row. Nothing here keeps
 * ROW_NO within 1..TOTAL_ROW_COUNT or keeps the count the same across rows.
 */
public int TOTAL_ROW_COUNT;
public int ROW_NO;

    public int getWtdPK() {
        return wtdPK;
    }

    public void setWtdPK(int wtdPK) {
        this.wtdPK = wtdPK;
    }

    public String getWtdModOn() {
        return wtdModOn;
    }

    public void setWtdModOn(String wtdModOn) {
        this.wtdModOn = wtdModOn;
    }

    public String getWtdDate() {
        return wtdDate;
    }

    public void setWtdDate(String wtdDate) {
        this.wtdDate = wtdDate;
    }

    public String getWtdReference() {
        return wtdReference;
    }

    public void setWtdReference(String wtdReference) {
        this.wtdReference = wtdReference;
    }

    public int getWtdProcess() {
        return wtdProcess;
    }

    public void setWtdProcess(int wtdProcess) {
        this.wtdProcess = wtdProcess;
    }

    public String getPrcName() {
        return prcName;
    }

    public void setPrcName(String prcName) {
        this.prcName = prcName;
    }

    public String getGrpName() {
        return GrpName;
    }

    /**
     * Assigns the capitalised field directly. The lower-case parameter name does not shadow it, so
     * no this. prefix is needed.
     */
    public void setGrpName(String grpName) {
        GrpName = grpName;
    }

    public String getWtdTask() {
        return wtdTask;
    }

    public void setWtdTask(String wtdTask) {
        this.wtdTask = wtdTask;
    }

    public String getWtdTaskAction() {
        return wtdTaskAction;
    }

    public void setWtdTaskAction(String wtdTaskAction) {
        this.wtdTaskAction = wtdTaskAction;
    }

    public String getAcnName() {
        return acnName;
    }

    public void setAcnName(String acnName) {
        this.acnName = acnName;
    }

    public String getWtdIsComplete() {
        return wtdIsComplete;
    }

    public void setWtdIsComplete(String wtdIsComplete) {
        this.wtdIsComplete = wtdIsComplete;
    }

    public String getMsgtxt() {
        return Msgtxt;
    }

    public void setMsgtxt(String msgtxt) {
        Msgtxt = msgtxt;
    }

    public String getTskName() {
        return tskName;
    }

    public void setTskName(String tskName) {
        this.tskName = tskName;
    }

    public String getIntMsg() {
        return intMsg;
    }

    public void setIntMsg(String intMsg) {
        this.intMsg = intMsg;
    }

    public String getWtdComment() {
        return wtdComment;
    }

    public void setWtdComment(String wtdComment) {
        this.wtdComment = wtdComment;
    }

    public String getPageUrl() {
        return PageUrl;
    }

    public void setPageUrl(String pageUrl) {
        PageUrl = pageUrl;
    }

    public String getRevocable() {
        return Revocable;
    }

    public void setRevocable(String revocable) {
        Revocable = revocable;
    }

    public String getBASE_DPT_PK() {
        return BASE_DPT_PK;
    }

    public void setBASE_DPT_PK(String BASE_DPT_PK) {
        this.BASE_DPT_PK = BASE_DPT_PK;
    }

    public String getREF_ID() {
        return REF_ID;
    }

    public void setREF_ID(String REF_ID) {
        this.REF_ID = REF_ID;
    }

    public String getPAG_SERVER() {
        return PAG_SERVER;
    }

    public void setPAG_SERVER(String PAG_SERVER) {
        this.PAG_SERVER = PAG_SERVER;
    }

    public String getPrcDeptText() {
        return prcDeptText;
    }

    public void setPrcDeptText(String prcDeptText) {
        this.prcDeptText = prcDeptText;
    }

    public int getPrcDept() {
        return prcDept;
    }

    public void setPrcDept(int prcDept) {
        this.prcDept = prcDept;
    }

    public String getWtdIsSameProcess() {
        return wtdIsSameProcess;
    }

    public void setWtdIsSameProcess(String wtdIsSameProcess) {
        this.wtdIsSameProcess = wtdIsSameProcess;
    }

    public String getWtdNextTaskAction() {
        return wtdNextTaskAction;
    }

    public void setWtdNextTaskAction(String wtdNextTaskAction) {
        this.wtdNextTaskAction = wtdNextTaskAction;
    }

    public int getPrcHasSummary() {
        return prcHasSummary;
    }

    public void setPrcHasSummary(int prcHasSummary) {
        this.prcHasSummary = prcHasSummary;
    }

    public int getTOTAL_ROW_COUNT() {
        return TOTAL_ROW_COUNT;
    }

    public void setTOTAL_ROW_COUNT(int TOTAL_ROW_COUNT) {
        this.TOTAL_ROW_COUNT = TOTAL_ROW_COUNT;
    }

    public int getROW_NO() {
        return ROW_NO;
    }

    public void setROW_NO(int ROW_NO) {
        this.ROW_NO = ROW_NO;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so an unset string prints
        // as the quoted text null. For example, if prcName was never set the output contains
        // prcName='null', while an unset wtdPK shows wtdPK=0.
        return "InboxList{" +
                "wtdPK=" + wtdPK +
                ", wtdModOn='" + wtdModOn + '\'' +
                ", wtdDate='" + wtdDate + '\'' +
                ", wtdReference='" + wtdReference + '\'' +
                ", wtdProcess=" + wtdProcess +
                ", prcName='" + prcName + '\'' +
                ", GrpName='" + GrpName + '\'' +
                ", wtdTask='" + wtdTask + '\'' +
                ", wtdTaskAction='" + wtdTaskAction + '\'' +
                ", acnName='" + acnName + '\'' +
                ", wtdIsComplete='" + wtdIsComplete + '\'' +
                ", Msgtxt='" + Msgtxt + '\'' +
                ", tskName='" + tskName + '\'' +
                ", intMsg='" + intMsg + '\'' +
                ", wtdComment='" + wtdComment + '\'' +
                ", PageUrl='" + PageUrl + '\'' +
                ", Revocable='" + Revocable + '\'' +
                ", BASE_DPT_PK='" + BASE_DPT_PK + '\'' +
                ", REF_ID='" + REF_ID + '\'' +
                ", PAG_SERVER='" + PAG_SERVER + '\'' +
                ", prcDeptText='" + prcDeptText + '\'' +
                ", prcDept=" + prcDept +
                ", wtdIsSameProcess='" + wtdIsSameProcess + '\'' +
                ", wtdNextTaskAction='" + wtdNextTaskAction + '\'' +
                ", prcHasSummary=" + prcHasSummary +
                ", TOTAL_ROW_COUNT=" + TOTAL_ROW_COUNT +
                ", ROW_NO=" + ROW_NO +
                '}';
    }
}
