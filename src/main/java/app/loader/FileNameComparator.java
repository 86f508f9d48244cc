/*
 * Sorts DownloadBatch entries for FolderLoader by their files. When one entry is a directory and
 * the other is a plain file, the type decides the order; otherwise names are compared ignoring
 * case.
 */
package app.loader;

import app.model.DownloadBatch;

import java.util.Comparator;

// Orders directories before files, then by name ignoring case
public class FileNameComparator implements Comparator {

	public FileNameComparator(FolderLoader loader) {

	}

	@Override
	public final int compare(Object left, Object right) {
		DownloadBatch first = (DownloadBatch) left;
		DownloadBatch second = (DownloadBatch) right;
		if (!first.file.isDirectory() || !second.file.isDirectory()) {
			if (first.file.isDirectory() && !second.file.isDirectory()) {
				return -1;
			}
			if (!first.file.isDirectory() && second.file.isDirectory()) {
				return 1;
			}
			if (first.file.isDirectory() || second.file.isDirectory()) {
				return 0;
			}
		}
		// Reached when both entries are directories or both are files; e.g. "B.mp3" against
		// "a.mp3" gives a positive result, so "a.mp3" sorts first.
		return first.file.getName().compareToIgnoreCase(second.file.getName());
	}

}
