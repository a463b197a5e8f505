package com.ralvatro.gerp;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ralvatro.gerp.bin_activity.LotIssueReader;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.util.CommonFunctions;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Issue 4: lot issue, lot accept and a row's location in lot accept, from the drawer, against the server. */
public class LotIssueAcceptTest extends AppHarness {

    @Test
    public void lotIssueSavesTypedAndScannedLots() {
        MainActivity main = signIn();
        View header = openMenu(main, 1).getView();
        Spinner from = header.findViewById(R.id.et_issue_from), to = header.findViewById(R.id.et_issue_to);
        waitFor("the store lists", () -> from.getAdapter() != null && to.getAdapter() != null);
        ((EditText) header.findViewById(R.id.et_issue_by)).setText("Mohan");
        select(from, "Main Store");
        select(to, "Finished Goods Store");
        header.findViewById(R.id.btn_issue_next).performClick();
        Fragment reader = screen(main);
        assertTrue(reader instanceof LotIssueReader);
        View view = reader.getView();
        ListView lots = view.findViewById(R.id.lv_issue_reader_lots);
        enter(view, R.id.et_issue_reader_lotNum, "L1001");
        waitFor("the typed lot", () -> count(lots) == 1);
        view.findViewById(R.id.issue_reader_scan_btn).performClick();
        scan(reader, "L1002");
        waitFor("the scanned lot", () -> count(lots) == 2);
        view.findViewById(R.id.btn_issue_reader_saveSubmit).performClick();
        assertEquals("Lot saved successfully. Transaction No: LI-502", message());
        JsonObject issue = server.find("lotIssues", "BIH_PK", "502");
        assertEquals("32", issue.get("BIH_DEPT_TO").getAsString());
        assertEquals("L1002", issue.getAsJsonArray("Detail").get(1).getAsJsonObject().get("BID_BIN_CARD_NO").getAsString());
    }

    static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Picks the spinner entry shown with that text. */
    static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).toString().equals(text)) {
                spinner.setSelection(i);
                waitFor("the selection", () -> true);
                return;
            }
        }
        fail("no " + text + " in the list");
    }

    /** Types the text into the field and presses Enter. */
    static void enter(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The alert shown once the server's reply has arrived. */
    static String message() {
        waitFor("the reply", () -> CommonFunctions.pd == null || !CommonFunctions.pd.isShowing());
        return dialogMessage();
    }
}
