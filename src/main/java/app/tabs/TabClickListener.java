package app.tabs;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.SlidingTabLayout;

public class TabClickListener implements View.OnClickListener {
    public final SlidingTabLayout tabLayout;
    // Set by whoever installs this listener on the tab views
    public boolean snapOnTabClick;
    public OnTabSelectListener listener;

    public TabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        int position = ((ViewGroup) v.getParent()).indexOfChild(v);
        if (position != -1) {
            if (tabLayout.getCurrentTab() != position) {
                // Snapping switches pages without the scroll animation
                tabLayout.setCurrentTab(position, !snapOnTabClick);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else {
                // The clicked tab is already the current one
                if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        }
    }
}
