/*
 * Gives WrapContentLinearLayoutManager a constructor that takes only a Context, adding no behavior
 * of its own.
 */
package com.bravavel.freedownload.ui.widget;

import android.content.Context;

import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;

/** A vertical list layout that survives adapter changes made while it lays out. */
public class CustomLayoutManager extends WrapContentLinearLayoutManager {
    public CustomLayoutManager(Context context) {
        super(context);
    }
}
