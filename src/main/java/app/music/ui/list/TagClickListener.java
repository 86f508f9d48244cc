/*
 * Reads the Payload from the tapped view's tag and sets its value as the query of the hosting
 * SearchActivity's search view, submitting it at once.
 */
package app.music.ui.list;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Payload;

import com.bravavel.freedownload.ui.activitys.SearchActivity;

public class TagClickListener implements View.OnClickListener {

    public final SearchFragment fragment;

    @Override
    public void onClick(View v) {
        Payload keyword = (Payload) v.getTag();
        AppCompatActivity contextActivity = fragment.activity;
        // The host activity must be a SearchActivity, or the cast throws, and the tapped view's
        // tag must hold a Payload for keyword.value to be read.
        if (contextActivity != null &&
                ((SearchActivity) contextActivity).searchView != null) {
            ((SearchActivity) contextActivity).searchView
                    .setQuery(keyword.value, true);
        }
    }

    public TagClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
