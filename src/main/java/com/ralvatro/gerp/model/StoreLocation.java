/*
 * Holds one department entry as three public Strings, DPT_PK, DPT_NAME and DPT_CODE, each with a
 * getter and setter.
 */
package com.ralvatro.gerp.model;

public class StoreLocation {

   /**
    * The key is kept as text, so callers that need a number must parse it themselves.
    */
   public String DPT_PK;
   public String DPT_NAME;
   public String DPT_CODE;

    public String getDPT_PK() {
        return DPT_PK;
    }

    public void setDPT_PK(String DPT_PK) {
        this.DPT_PK = DPT_PK;
    }

    public String getDPT_NAME() {
        return DPT_NAME;
    }

    public void setDPT_NAME(String DPT_NAME) {
        this.DPT_NAME = DPT_NAME;
    }

    public String getDPT_CODE() {
        return DPT_CODE;
    }

    public void setDPT_CODE(String DPT_CODE) {
        this.DPT_CODE = DPT_CODE;
    }


}
