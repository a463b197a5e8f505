/*
 * Holds a submit result as three text fields with plain accessors and a toString that renders them
 * as one line.
 */
package com.ralvatro.gerp.model;

public class ResultSubmitData {

    String ResultValue;
    String TransactionPK;
    String TransactionNo;

    @Override
    public String toString() {
        // Prints TransactionPK and TransactionNo before ResultValue, unlike the declaration order;
        // an unset field shows as 'null', as in ResultValue='null'.
        return "ResultSubmitData{" +
                "TransactionPK='" + TransactionPK + '\'' +
                ", TransactionNo='" + TransactionNo + '\'' +
                ", ResultValue='" + ResultValue + '\'' +
                '}';
    }

    public String getResultValue() {
        return ResultValue;
    }

    public void setResultValue(String resultValue) {
        ResultValue = resultValue;
    }

    public String getTransactionPK() {
        return TransactionPK;
    }

    public void setTransactionPK(String transactionPK) {
        TransactionPK = transactionPK;
    }

    public String getTransactionNo() {
        return TransactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        TransactionNo = transactionNo;
    }
}
