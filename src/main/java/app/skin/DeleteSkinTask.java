/*
 * Background task that removes a user skin. It deletes the skin's image file and its provider row,
 * then on the main thread drops the model from the shared theme list and refreshes the grid.
 */
package app.skin;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicSkinModel;
import com.bravavel.freedownload.ui.CoolThemeActivity;

import app.music.StringCrypt;
import app.provider.QueueParams;

import java.io.File;

public class DeleteSkinTask extends g.e0.a.Task {

    public final CoolThemeActivity activity;
    public final MusicSkinModel model;

    public DeleteSkinTask(CoolThemeActivity activity, MusicSkinModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        File file = new File(model.imagePath);
        if(file.exists()) {
            file.delete();
        }
        try {
            long createdTime = model.createTime;
            // The row is matched by a where clause made from a decrypted prefix followed by the
            // model's creation time. Any throwable here is caught, so onSuccess still removes the
            // model from the list.
            MusicApp.context.getContentResolver().delete(
                    QueueParams.CONTENT_URI,
                    StringCrypt.decrypt("KgBa")
                    + createdTime, null);
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        // If the activity is finishing, the list and adapter are left as they are.
        if(!activity.isFinishing()) {
            CoolThemeActivity.themeList.remove(model);
            activity.binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
