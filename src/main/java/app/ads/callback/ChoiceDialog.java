/*
 * Bottom sheet offering three options from the R.layout.h6 layout; each option's listener posts a
 * ChoiceEvent, saves the sort order and dismisses this sheet.
 */
package app.ads.callback;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class ChoiceDialog extends BaseBottomSheetDialog {

    @Override
    public int getLayoutId() {
        return R.layout.h6;
    }

    @Override
    public void initContentView() {
        // The listener names do not follow layout order: R.id.el posts 2, R.id.a3i posts 3 and
        // R.id.uw posts 1.
        contentView.findViewById(R.id.el).setOnClickListener(new SecondOptionClickListener(this));
        contentView.findViewById(R.id.a3i).setOnClickListener(new ThirdOptionClickListener(this));
        contentView.findViewById(R.id.uw).setOnClickListener(new FirstOptionClickListener(this));
    }

}
