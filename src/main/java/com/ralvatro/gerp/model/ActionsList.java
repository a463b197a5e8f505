/*
 * Carries one action entry: task and action names and an action code as public Strings, plus two
 * int keys, reachable both directly and through getters and setters.
 */
package com.ralvatro.gerp.model;

public class ActionsList {
    public String tskNamel;
    public String acnCode;
    public String acnName;

    /**
     * As ints, ugtTask and acnPK default to 0 and can never be null, so an unset key reads as 0.
     */
    public int ugtTask;
    public int acnPK;

    public int getUgtTask() {
        return ugtTask;
    }

    public void setUgtTask(int ugtTask) {
        this.ugtTask = ugtTask;
    }

    public String getTskNamel() {
        return tskNamel;
    }

    public void setTskNamel(String tskNamel) {
        this.tskNamel = tskNamel;
    }

    public String getAcnName() {
        return acnName;
    }

    public void setAcnName(String acnName) {
        this.acnName = acnName;
    }

    public String getAcnCode() {
        return acnCode;
    }

    public void setAcnCode(String acnCode) {
        this.acnCode = acnCode;
    }

    public int getAcnPK() {
        return acnPK;
    }

    public void setAcnPK(int acnPK) {
        this.acnPK = acnPK;
    }
}
