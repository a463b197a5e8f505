package com.ralvatro.gerp;

import com.ralvatro.gerp.bin_activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppHarness {

    @Test
    public void firstStartGoesThroughSettingsAndLoginToTheMenu() {
        MainActivity main = signIn();
        openMenu(main, 99);
        assertEquals("(Asha Menon)", text(main.getWindow().getDecorView(), R.id.userFullName));
    }
}
