/*
 * Holds three text results, ResultValue, TransactionPK and TransactionNo, with plain accessors. It
 * has the same fields as ResultSubmitData but no toString and no shared type, so one cannot be
 * passed where the other is expected.
 */
package com.ralvatro.gerp.model;

public class ResultBinSubmit {
    String ResultValue;
    String TransactionPK;
    String TransactionNo;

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
