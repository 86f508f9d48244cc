// Stand-in for the android-file-chooser ChooserDialog (obfuscated name g.b0.a.a.a.h_2): a folder browser over AlertDialog.
package g.b0.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class h_2 {
    /** called with the chosen path */
    public interface f_2 {
        void a(String path, File file);
    }

    private final Context context;
    /** title, delete-option and cancel string resources (no folder options pane is offered here) */
    public int p, q, r;
    /** chosen listener */
    public f_2 m;
    private boolean dirOnly;
    private boolean showHidden;
    private File current;
    private AlertDialog dialog;

    public h_2(Context context) {
        this.context = context;
    }

    /** withFilter(dirOnly, allowHidden) */
    public h_2 f(boolean dirOnly, boolean showHidden) {
        this.dirOnly = dirOnly;
        this.showHidden = showHidden;
        return this;
    }

    /** withStartFile */
    public h_2 g(String path) {
        current = path == null ? null : new File(path);
        return this;
    }

    /** build */
    public h_2 a() {
        if (current == null || !current.isDirectory()) {
            current = new File("/");
        }
        return this;
    }

    /** show */
    public h_2 d() {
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
                            d();
                        } else if (m != null) {
                            m.a(picked.getAbsolutePath(), picked);
                        }
                    }
                });
        builder.setTitle(p != 0 ? context.getString(p) + "\n" + current.getAbsolutePath() : current.getAbsolutePath());
        if (dirOnly) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (m != null) {
                        m.a(current.getAbsolutePath(), current);
                    }
                }
            });
        }
        builder.setNegativeButton(r != 0 ? context.getString(r) : context.getString(android.R.string.cancel), null);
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
