// Stand-in for the android-file-chooser ChooserDialog: a folder browser over AlertDialog.
package g.b0.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooserDialog {
    /** called with the chosen path */
    public interface Result {
        void onChoosePath(String path, File file);
    }

    private final Context context;
    /** title, delete-option and cancel string resources (no folder options pane is offered here) */
    public int titleResource, deleteResource, cancelResource;
    /** chosen listener */
    public Result chosenListener;
    private boolean dirOnly;
    private boolean showHidden;
    private File current;
    private AlertDialog dialog;

    public ChooserDialog(Context context) {
        this.context = context;
    }

    /** withFilter(dirOnly, allowHidden) */
    public ChooserDialog withFilter(boolean dirOnly, boolean showHidden) {
        this.dirOnly = dirOnly;
        this.showHidden = showHidden;
        return this;
    }

    public ChooserDialog withStartFile(String path) {
        current = path == null ? null : new File(path);
        return this;
    }

    public ChooserDialog build() {
        if (current == null || !current.isDirectory()) {
            current = new File("/");
        }
        return this;
    }

    public ChooserDialog show() {
        final File[] children = list(current);
        final List<String> names = new ArrayList<>();
        if (current.getParentFile() != null) {
            names.add("..");
        }
        for (File child : children) {
            names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
        }
        final int offset = current.getParentFile() != null ? 1 : 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        File picked = which < offset ? current.getParentFile() : children[which - offset];
                        if (picked.isDirectory()) {
                            current = picked;
                            show();
                        } else if (chosenListener != null) {
                            chosenListener.onChoosePath(picked.getAbsolutePath(), picked);
                        }
                    }
                });
        builder.setTitle(titleResource != 0 ? context.getString(titleResource) + "\n" + current.getAbsolutePath() : current.getAbsolutePath());
        if (dirOnly) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (chosenListener != null) {
                        chosenListener.onChoosePath(current.getAbsolutePath(), current);
                    }
                }
            });
        }
        builder.setNegativeButton(cancelResource != 0 ? context.getString(cancelResource) : context.getString(android.R.string.cancel), null);
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = builder.show();
        return this;
    }

    private File[] list(File dir) {
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return (showHidden || !file.isHidden()) && (!dirOnly || file.isDirectory());
            }
        });
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }
}
