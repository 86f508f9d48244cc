// Stand-in for the maker's update SDK prompt: it offers no update and closes at once.
package com.coolupdate.inter;

import android.app.Activity;
import android.os.Bundle;

public class CoolDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
