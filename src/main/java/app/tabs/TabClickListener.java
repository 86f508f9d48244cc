package app.tabs;

import android.view.View;

import app.tabs.listener.OnTabSelectListener;
import com.flyco.tablayout.SlidingTabLayout;

public class TabClickListener implements View.OnClickListener {
    public final SlidingTabLayout tabLayout;

    public TabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        int position = tabLayout.d.indexOfChild(v);
        if (position != -1) {
            if (tabLayout.c.getCurrentItem() != position) {
                if (tabLayout.P) {
                    tabLayout.c.w(position, false);
                } else {
                    tabLayout.c.setCurrentItem(position);
                }
                OnTabSelectListener listener = tabLayout.T;
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else {
                // The clicked tab is already the current one
                OnTabSelectListener listener = tabLayout.T;
                if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        }
    }
}
