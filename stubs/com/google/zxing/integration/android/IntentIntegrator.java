/*
 * Stand-in for zxing's IntentIntegrator (the barcode scanner is the device's camera app, which can't be had here).
 * Only the members that the app calls. initiateScan() starts the scanner through an Intent for result from the given
 * Fragment; whoever answers that Intent (a scanner app, or a test) puts the scanned text in the extra SCAN_RESULT.
 */
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class IntentIntegrator {
    public static final int REQUEST_CODE = 0x0000c0de;
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final Collection<String> ONE_D_CODE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "UPC_A", "UPC_E", "EAN_8", "EAN_13", "CODE_39", "CODE_93", "CODE_128", "ITF", "RSS_14", "RSS_EXPANDED"));

    private final Fragment fragment;
    private final Intent intent = new Intent(ACTION_SCAN);

    private IntentIntegrator(Fragment fragment) {
        this.fragment = fragment;
    }

    public static IntentIntegrator forSupportFragment(Fragment fragment) {
        return new IntentIntegrator(fragment);
    }

    public IntentIntegrator setDesiredBarcodeFormats(Collection<String> desiredBarcodeFormats) {
        intent.putExtra("SCAN_FORMATS", String.join(",", desiredBarcodeFormats));
        return this;
    }

    public IntentIntegrator setPrompt(String prompt) {
        intent.putExtra("PROMPT_MESSAGE", prompt);
        return this;
    }

    public IntentIntegrator setResultDisplayDuration(long ms) {
        intent.putExtra("RESULT_DISPLAY_DURATION_MS", ms);
        return this;
    }

    public IntentIntegrator setWide() {
        intent.putExtra("SCAN_WIDE", true);
        return this;
    }

    public IntentIntegrator setCameraId(int cameraId) {
        intent.putExtra("SCAN_CAMERA_ID", cameraId);
        return this;
    }

    public void initiateScan() {
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Reads the scan back from onActivityResult: null for another request, contents null when the scan was cancelled.
     */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new IntentResult(intent.getStringExtra("SCAN_RESULT"), intent.getStringExtra("SCAN_RESULT_FORMAT"));
        }
        return new IntentResult(null, null);
    }
}
