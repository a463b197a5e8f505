package com.ralvatro.gerp.model;

/**
 * One entry of a dropdown list: the key that is sent back to the server and the value that is shown.
 */
public class ListData {
    public String Key;
    public String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    /**
     * Spinners and autocomplete lists show this text, and the code matches a pick back by it.
     */
    @Override
    public String toString() {
        return Value;
    }
}
