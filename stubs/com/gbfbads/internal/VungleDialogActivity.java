// Stand-in for the maker's Vungle ad dialog: it shows no ad and closes at once; timesOpened counts the times it was opened.
package com.gbfbads.internal;

import android.app.Activity;
import android.os.Bundle;

public class VungleDialogActivity extends Activity {
    public static int timesOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timesOpened++;
        finish();
    }
}
