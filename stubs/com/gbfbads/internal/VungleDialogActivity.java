// Stand-in for the maker's Vungle ad dialog: it shows no ad and closes at once.
package com.gbfbads.internal;

import android.app.Activity;
import android.os.Bundle;

public class VungleDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
