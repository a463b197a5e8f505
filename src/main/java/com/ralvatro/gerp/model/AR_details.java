/*
 * Holds one record of account, customer, currency, balance and exchange-rate values, each kept as
 * a String with a plain getter and setter and printed by toString. Because even amounts and rates
 * are Strings, a caller must parse them before any arithmetic, for example Double.parseDouble on
 * BALANCE_AMOUNT. If Gson fills this class, as it fills other models here, JSON keys must match
 * these upper-case field names exactly, since Gson maps by field name by default.
 */
package com.ralvatro.gerp.model;

public class AR_details {


    /**
     * Every field starts as null and no setter checks its argument, so null or empty values pass
     * straight through.
     */
    String COA_PK;
    String ACCOUNT_CODE;
    String ACCOUNT_NAME;
    String CUSTOMER_PK;
    String CUSTOMER_NAME;
    /**
     * INV_CURRENCY with CURRENCY_TEXT, and INV_BASE_CURRENCY with BASE_CURRENCY_TEXT, are separate
     * fields, and nothing here keeps each pair consistent.
     */
    String INV_CURRENCY;
    String CURRENCY_TEXT;
    String BALANCE_AMOUNT;
    String INV_BASE_CURRENCY;
    String BASE_CURRENCY_TEXT;
    /**
     * This class does no conversion, so setting a new EXCHG_RATE leaves both BALANCE_AMOUNT and
     * BALANCE_AMOUNT_BC as they were.
     */
    String EXCHG_RATE;
    String BZU_NAME;
    String BALANCE_AMOUNT_BC;

    public String getCOA_PK() {
        return COA_PK;
    }

    public void setCOA_PK(String COA_PK) {
        this.COA_PK = COA_PK;
    }

    public String getACCOUNT_CODE() {
        return ACCOUNT_CODE;
    }

    public void setACCOUNT_CODE(String ACCOUNT_CODE) {
        this.ACCOUNT_CODE = ACCOUNT_CODE;
    }

    public String getACCOUNT_NAME() {
        return ACCOUNT_NAME;
    }

    public void setACCOUNT_NAME(String ACCOUNT_NAME) {
        this.ACCOUNT_NAME = ACCOUNT_NAME;
    }

    public String getCUSTOMER_PK() {
        return CUSTOMER_PK;
    }

    public void setCUSTOMER_PK(String CUSTOMER_PK) {
        this.CUSTOMER_PK = CUSTOMER_PK;
    }

    public String getCUSTOMER_NAME() {
        return CUSTOMER_NAME;
    }

    public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
        this.CUSTOMER_NAME = CUSTOMER_NAME;
    }

    public String getINV_CURRENCY() {
        return INV_CURRENCY;
    }

    public void setINV_CURRENCY(String INV_CURRENCY) {
        this.INV_CURRENCY = INV_CURRENCY;
    }

    public String getCURRENCY_TEXT() {
        return CURRENCY_TEXT;
    }

    public void setCURRENCY_TEXT(String CURRENCY_TEXT) {
        this.CURRENCY_TEXT = CURRENCY_TEXT;
    }

    public String getBALANCE_AMOUNT() {
        return BALANCE_AMOUNT;
    }

    public void setBALANCE_AMOUNT(String BALANCE_AMOUNT) {
        this.BALANCE_AMOUNT = BALANCE_AMOUNT;
    }

    public String getINV_BASE_CURRENCY() {
        return INV_BASE_CURRENCY;
    }

    public void setINV_BASE_CURRENCY(String INV_BASE_CURRENCY) {
        this.INV_BASE_CURRENCY = INV_BASE_CURRENCY;
    }

    public String getBASE_CURRENCY_TEXT() {
        return BASE_CURRENCY_TEXT;
    }

    public void setBASE_CURRENCY_TEXT(String BASE_CURRENCY_TEXT) {
        this.BASE_CURRENCY_TEXT = BASE_CURRENCY_TEXT;
    }

    public String getEXCHG_RATE() {
        return EXCHG_RATE;
    }

    public void setEXCHG_RATE(String EXCHG_RATE) {
        this.EXCHG_RATE = EXCHG_RATE;
    }

    public String getBZU_NAME() {
        return BZU_NAME;
    }

    public void setBZU_NAME(String BZU_NAME) {
        this.BZU_NAME = BZU_NAME;
    }

    public String getBALANCE_AMOUNT_BC() {
        return BALANCE_AMOUNT_BC;
    }

    public void setBALANCE_AMOUNT_BC(String BALANCE_AMOUNT_BC) {
        this.BALANCE_AMOUNT_BC = BALANCE_AMOUNT_BC;
    }

    /**
     * Lists every field in declaration order inside single quotes. An unset field prints as the
     * text null, for example COA_PK='null'.
     */
    @Override
    public String toString() {
        return "AR_details{" +
                "COA_PK='" + COA_PK + '\'' +
                ", ACCOUNT_CODE='" + ACCOUNT_CODE + '\'' +
                ", ACCOUNT_NAME='" + ACCOUNT_NAME + '\'' +
                ", CUSTOMER_PK='" + CUSTOMER_PK + '\'' +
                ", CUSTOMER_NAME='" + CUSTOMER_NAME + '\'' +
                ", INV_CURRENCY='" + INV_CURRENCY + '\'' +
                ", CURRENCY_TEXT='" + CURRENCY_TEXT + '\'' +
                ", BALANCE_AMOUNT='" + BALANCE_AMOUNT + '\'' +
                ", INV_BASE_CURRENCY='" + INV_BASE_CURRENCY + '\'' +
                ", BASE_CURRENCY_TEXT='" + BASE_CURRENCY_TEXT + '\'' +
                ", EXCHG_RATE='" + EXCHG_RATE + '\'' +
                ", BZU_NAME='" + BZU_NAME + '\'' +
                ", BALANCE_AMOUNT_BC='" + BALANCE_AMOUNT_BC + '\'' +
                '}';
    }
}
