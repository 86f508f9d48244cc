/*
 * Background task that reads saved skins, each a creation time and an image path, from the
 * provider's table. On the main thread it appends to the shared theme list in a fixed order: a
 * model built with true, then the saved skins, then models built from the numbers 100 through 107.
 * It then refreshes the grid. A null or failed query still produces the fixed entries.
 */
package app.skin;

import android.database.Cursor;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;
import com.bravavel.freedownload.ui.CoolThemeActivity;

import app.music.StringCrypt;
import app.provider.QueueParams;

import java.util.ArrayList;

public class LoadSkinsTask extends g.e0.a.Task {

    public final CoolThemeActivity activity;

    public LoadSkinsTask(CoolThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        try {
            Cursor cursor = MusicApp.context.getContentResolver().query(
                    QueueParams.CONTENT_URI, null, null, null, null);
            if(cursor != null) {
                ArrayList<MusicSkinModel> skins = new ArrayList<>();
                // moveToNext starting before the first row visits every row. getColumnIndexOrThrow
                // makes a missing column throw into the catch, so the result becomes null.
                while (cursor.moveToNext()) {
                    long createdTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(StringCrypt.decrypt("")));

                    MusicSkinModel model = new MusicSkinModel(filePath, createdTime);
                    skins.add(model);
                }
                cursor.close();
                return skins;
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList<MusicSkinModel> skins = (ArrayList<MusicSkinModel>) result;
        // themeList is static and is appended here without being cleared first, so each run adds
        // to whatever it already holds.
        if(!activity.isFinishing()) {
            CoolThemeActivity.themeList.add(new MusicSkinModel(true));

            if (skins != null && skins.size() > 0) {
                CoolThemeActivity.themeList.addAll(skins);
            }

            CoolThemeActivity.themeList.add(new MusicSkinModel(100));
            CoolThemeActivity.themeList.add(new MusicSkinModel(101));
            CoolThemeActivity.themeList.add(new MusicSkinModel(102));
            CoolThemeActivity.themeList.add(new MusicSkinModel(103));
            CoolThemeActivity.themeList.add(new MusicSkinModel(104));

            CoolThemeActivity.themeList.add(new MusicSkinModel(105));
            CoolThemeActivity.themeList.add(new MusicSkinModel(106));
            CoolThemeActivity.themeList.add(new MusicSkinModel(107));

            activity.binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
