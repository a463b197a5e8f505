/*
 * Carries totals for one currency: a code and symbol plus credit, debit and AcTotal values as
 * boxed Doubles, with plain getters and setters.
 */
package com.ralvatro.gerp.model;

public class AccountSummary {

    String CurrencyCode="";
    /**
     * Totals start at 0.0 and strings at "", so a fresh instance can be summed into without a null
     * check. Because the type is Double, a setter can still store null.
     */
    Double CrTotal= (double) 0;
    Double DrTotal= (double) 0;
    Double AcTotal= (double) 0;
    String CurrencySymbol="";

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setCrTotal(Double crTotal) {
        CrTotal = crTotal;
    }

    public Double getCrTotal() {
        return CrTotal;
    }

    public Double getDrTotal() {
        return DrTotal;
    }

    public Double getAcTotal() {
        return AcTotal;
    }

    public void setDrTotal(Double drTotal) {
        DrTotal = drTotal;
    }

    public void setAcTotal(Double acTotal) {
        AcTotal = acTotal;
    }
}
