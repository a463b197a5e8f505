/*
 * Holds an int status and four text values, HostAddress, PageServer, FilePath and PdfName, as a
 * mutable record with a toString for logging. Nothing here joins them into a single address.
 */
package com.ralvatro.gerp.model;

public class PdfURL {

    /**
     * Status is an int, so an object that was never set reads 0 rather than null. toString prints
     * it unquoted, e.g. Status=0, while the strings are quoted.
     */
    public int Status;
    public String HostAddress;
    public String PageServer;
    public String FilePath;
    public String PdfName;

    @Override
    public String toString() {
        return "PdfURL{" +
                "Status=" + Status +
                ", HostAddress='" + HostAddress + '\'' +
                ", PageServer='" + PageServer + '\'' +
                ", FilePath='" + FilePath + '\'' +
                ", PdfName='" + PdfName + '\'' +
                '}';
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getHostAddress() {
        return HostAddress;
    }

    public void setHostAddress(String hostAddress) {
        HostAddress = hostAddress;
    }

    public String getPageServer() {
        return PageServer;
    }

    public void setPageServer(String pageServer) {
        PageServer = pageServer;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getPdfName() {
        return PdfName;
    }

    public void setPdfName(String pdfName) {
        PdfName = pdfName;
    }
}
