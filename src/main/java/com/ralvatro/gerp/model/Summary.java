package com.ralvatro.gerp.model;

/**
 * One summary line of an inbox item: a caption and its value.
 */
public class Summary {
    public String Name;
    public String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }
}
