/*
 * Holds three sort-field names, each starting with a fixed text default, as public fields plus
 * getters and setters that read and write them directly.
 */
package com.ralvatro.gerp.StringResources;

public class DataFieldRes {
    public String Ar_Sort_Field = "CUSTOMER_NAME";
    public String Ap_Sort_Field = "VEN_NAME";
    public String Sc_Sort_Field = "CUSTOMER_TEXT";

    public String getAr_Sort_Field() {
        return Ar_Sort_Field;
    }

    /**
     * Replaces the default without validation, so null or an empty string is stored as is.
     */
    public void setAr_Sort_Field(String ar_Sort_Field) {
        Ar_Sort_Field = ar_Sort_Field;
    }

    public String getAp_Sort_Field() {
        return Ap_Sort_Field;
    }

    public void setAp_Sort_Field(String ap_Sort_Field) {
        Ap_Sort_Field = ap_Sort_Field;
    }

    public String getSc_Sort_Field() {
        return Sc_Sort_Field;
    }

    public void setSc_Sort_Field(String sc_Sort_Field) {
        Sc_Sort_Field = sc_Sort_Field;
    }
}
