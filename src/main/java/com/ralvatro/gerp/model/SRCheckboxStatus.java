/*
 * Holds three int flags, Rb_show_lots, Rb_show_unmatched_lots and Rb_show_matched_lots, each
 * public and also exposed through a getter and setter.
 */
package com.ralvatro.gerp.model;

public class SRCheckboxStatus {

    public int getRb_show_lots() {
        return Rb_show_lots;
    }

    public void setRb_show_lots(int rb_show_lots) {
        Rb_show_lots = rb_show_lots;
    }

    /**
     * Being a primitive int, a flag never set reads as 0 rather than null, so callers cannot tell
     * an unset flag from an explicit 0, and no range is enforced.
     */
    public int Rb_show_lots;

    public int getRb_show_unmatched_lots() {
        return Rb_show_unmatched_lots;
    }

    public void setRb_show_unmatched_lots(int rb_show_unmatched_lots) {
        Rb_show_unmatched_lots = rb_show_unmatched_lots;
    }

    public int Rb_show_unmatched_lots;

    public int getRb_show_matched_lots() {
        return Rb_show_matched_lots;
    }

    public void setRb_show_matched_lots(int rb_show_matched_lots) {
        Rb_show_matched_lots = rb_show_matched_lots;
    }

    public int Rb_show_matched_lots;
}
