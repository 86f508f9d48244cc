/*
 * Builds its view in code: a centred hint and a watch button. A tap starts a new RewardAdShower
 * with this fragment as its listener, and the listener callbacks drive the button: it is disabled
 * on load start and enabled again on failure or reward, with a toast for each outcome.
 */
package app.reward;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

/**
 * The "Free" home tab: the user asks for a rewarded video, which opens an ad-free time when watched to the end.
 */
public class RewardFragment extends Fragment implements BaseRewardAd.Listener {
    public Button watchButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // light text over the skin, as the pages' layouts have
        Context context = new ContextThemeWrapper(inflater.getContext(), R.style.ThemeOverlay_MaterialComponents_Dark);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView hint = new TextView(context);
        hint.setText(R.string.reward_hint);
        hint.setGravity(Gravity.CENTER);
        root.addView(hint);
        watchButton = new Button(context);
        watchButton.setText(R.string.reward_watch);
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity is null while the fragment is detached, and the tap is then ignored.
                if (getActivity() != null) {
                    // A fresh shower runs for each tap; the button disabled in onLoadStart keeps a
                    // second tap from starting another load.
                    new RewardAdShower().showAd(getActivity(), RewardFragment.this);
                }
            }
        });
        root.addView(watchButton);
        return root;
    }

    @Override
    public void onLoadStart() {
        // Only onAdFailed or onAdRewarded enable the button again; if neither arrives, it stays
        // off until the view is rebuilt.
        watchButton.setEnabled(false);
    }

    /**
     * Nothing changes while the ad plays, so the button stays disabled.
     */
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdFailed() {
        watchButton.setEnabled(true);
        // Callbacks may arrive after the fragment is detached, when getContext is null; the toast
        // is then skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.reward_none, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdRewarded() {
        watchButton.setEnabled(true);
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.reward_thanks, Toast.LENGTH_SHORT).show();
        }
    }
}
