/*
 * Holds one menu entry's four strings (name, action, image and sequence) with getters, setters and
 * a toString that prints all four as quoted name=value pairs.
 */
package com.ralvatro.gerp.model;

public class MenuData {
    public String MNU_NAME;
    public String MNU_ACTION;

    public String getMNU_NAME() {
        return MNU_NAME;
    }

    public void setMNU_NAME(String MNU_NAME) {
        this.MNU_NAME = MNU_NAME;
    }

    public String getMNU_ACTION() {
        return MNU_ACTION;
    }

    public void setMNU_ACTION(String MNU_ACTION) {
        this.MNU_ACTION = MNU_ACTION;
    }

    public String getMNU_IMAGE() {
        return MNU_IMAGE;
    }

    public void setMNU_IMAGE(String MNU_IMAGE) {
        this.MNU_IMAGE = MNU_IMAGE;
    }

    public String getMNU_SEQUENCE() {
        return MNU_SEQUENCE;
    }

    public void setMNU_SEQUENCE(String MNU_SEQUENCE) {
        this.MNU_SEQUENCE = MNU_SEQUENCE;
    }

    public String MNU_IMAGE;
    /**
     * MNU_SEQUENCE is a String, so sorting on it compares text: "10" sorts before "9" unless the
     * caller parses it first.
     */
    public String MNU_SEQUENCE;

    @Override
    public String toString() {
        return "MenuData{" +
                "MNU_NAME='" + MNU_NAME + '\'' +
                ", MNU_ACTION='" + MNU_ACTION + '\'' +
                ", MNU_IMAGE='" + MNU_IMAGE + '\'' +
                ", MNU_SEQUENCE='" + MNU_SEQUENCE + '\'' +
                '}';
    }
}
