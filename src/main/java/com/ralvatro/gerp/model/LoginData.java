/*
 * Carries values for a signed-in user: identity and password strings, the current business unit
 * and department, the default company, employee details, decimal-place settings, a dashboard link,
 * a version string and a return code. Each field is public and paired with a getter and setter
 * that return or assign it unchanged. Boolean fields use is-style getters, so isLogin and
 * isDashBoardUser are the read side of setLogin and setDashBoardUser.
 */
package com.ralvatro.gerp.model;

public class LoginData {
    /**
     * The decimal and digit settings are plain ints that default to 0. No range is enforced, so a
     * negative or very large value passes through unchanged.
     */
    public int CurrencyDecimals;
    public int NoDecimal;
    public int WeightDecimal;
    public int ExchRateDigit;
    public int RateDecimalDigit;
    public int MisRateDecimal;

    public String getDefaultCompanyPk() {
        return DefaultCompanyPk;
    }

    public void setDefaultCompanyPk(String defaultCompanyPk) {
        DefaultCompanyPk = defaultCompanyPk;
    }

    public String getDefaultCompanyName() {
        return DefaultCompanyName;
    }

    public void setDefaultCompanyName(String defaultCompanyName) {
        DefaultCompanyName = defaultCompanyName;
    }

    public String DefaultCompanyPk;
    public String DefaultCompanyName;

    public int getCurrencyDecimals() {
        return CurrencyDecimals;
    }

    public void setCurrencyDecimals(int currencyDecimals) {
        CurrencyDecimals = currencyDecimals;
    }

    public int getNoDecimal() {
        return NoDecimal;
    }

    public void setNoDecimal(int noDecimal) {
        NoDecimal = noDecimal;
    }

    public int getWeightDecimal() {
        return WeightDecimal;
    }

    public void setWeightDecimal(int weightDecimal) {
        WeightDecimal = weightDecimal;
    }

    public int getExchRateDigit() {
        return ExchRateDigit;
    }

    public void setExchRateDigit(int exchRateDigit) {
        ExchRateDigit = exchRateDigit;
    }

    public int getRateDecimalDigit() {
        return RateDecimalDigit;
    }

    public void setRateDecimalDigit(int rateDecimalDigit) {
        RateDecimalDigit = rateDecimalDigit;
    }

    public int getMisRateDecimal() {
        return MisRateDecimal;
    }

    public void setMisRateDecimal(int misRateDecimal) {
        MisRateDecimal = misRateDecimal;
    }

    public String getDashBoardURL() {
        return DashBoardURL;
    }

    public void setDashBoardURL(String dashBoardURL) {
        DashBoardURL = dashBoardURL;
    }

    /**
     * This is the read side of the is-style pair. Its setter is setDashBoardUser further down, not
     * setIsDashBoardUser.
     */
    public boolean isDashBoardUser() {
        return IsDashBoardUser;
    }

    public String getEmpPk() {
        return EmpPk;
    }

    public void setEmpPk(String empPk) {
        EmpPk = empPk;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String EmpPk;
    public String EmpName;
    public String EmpCode;


    public String DashBoardURL;
    public boolean IsDashBoardUser;


    public void setDashBoardUser(boolean dashBoardUser) {
        IsDashBoardUser = dashBoardUser;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Version is the only field given an explicit initial value. It starts non-null, unlike the
     * other String fields, until setVersion assigns something else.
     */
    public String Version="";

    public int getRetValue() {
        return RetValue;
    }

    public void setRetValue(int retValue) {
        RetValue = retValue;
    }

    /**
     * Defaults to 0 like every int here, so reading back 0 may mean it was never set.
     */
    public int RetValue;
    /**
     * Three String fields are declared together here, each null until set and each with its own
     * getter and setter below.
     */
    public String UserID, Password, UserFullName;
    public int UserPK;
    public String CurrentSBU;
    public int CurrentSBUPK;
    public String CurrentDept;
    public int CurrentDeptPK;
    /**
     * SBUID is kept separately from CurrentSBUPK. Each setter writes only its own field, so
     * nothing here keeps the two in step.
     */
    public int SBUID;
    /**
     * Defaults to false until setLogin(true) is called, and isLogin reads it back.
     */
    public boolean IsLogin;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public void setUserFullName(String userFullName) {
        UserFullName = userFullName;
    }

    public int getUserPK() {
        return UserPK;
    }

    public void setUserPK(int userPK) {
        UserPK = userPK;
    }

    public String getCurrentSBU() {
        return CurrentSBU;
    }

    public void setCurrentSBU(String currentSBU) {
        CurrentSBU = currentSBU;
    }

    public int getCurrentSBUPK() {
        return CurrentSBUPK;
    }

    public void setCurrentSBUPK(int currentSBUPK) {
        CurrentSBUPK = currentSBUPK;
    }

    public String getCurrentDept() {
        return CurrentDept;
    }

    public void setCurrentDept(String currentDept) {
        CurrentDept = currentDept;
    }

    public int getCurrentDeptPK() {
        return CurrentDeptPK;
    }

    public void setCurrentDeptPK(int currentDeptPK) {
        CurrentDeptPK = currentDeptPK;
    }

    public int getSBUID() {
        return SBUID;
    }

    public void setSBUID(int SBUID) {
        this.SBUID = SBUID;
    }

    public boolean isLogin() {
        return IsLogin;
    }

    public void setLogin(boolean login) {
        IsLogin = login;
    }
}
