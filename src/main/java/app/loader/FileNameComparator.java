package app.loader;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import app.model.DownloadBatch;

import java.util.Comparator;

// Orders directories before files, then by name ignoring case
public class FileNameComparator implements Comparator, j$.util.Comparator {

	public FileNameComparator(FolderLoader loader) {

	}

	@Override
	public final int compare(Object obj, Object obj2) {
		DownloadBatch first = (DownloadBatch) obj;
		DownloadBatch second = (DownloadBatch) obj2;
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
		return first.file.getName().compareToIgnoreCase(second.file.getName());
	}

	@Override
	public Comparator reversed() {
		return Comparator$_CC.$default$reversed(this);
	}

	@Override
	public Comparator thenComparing(Function function) {
		return Comparator$_CC.$default$thenComparing(this, function);
	}

	@Override
	public Comparator thenComparing(Function function, Comparator comparator) {
		return Comparator$_CC.$default$thenComparing(this, function, comparator);
	}

	@Override
	public Comparator thenComparing(Comparator comparator) {
		return Comparator$_CC.$default$thenComparing(this, comparator);
	}

	@Override
	public Comparator thenComparingDouble(ToDoubleFunction function) {
		return Comparator$_CC.$default$thenComparingDouble(this, function);
	}

	@Override
	public Comparator thenComparingInt(ToIntFunction function) {
		return Comparator$_CC.$default$thenComparingInt(this, function);
	}

	@Override
	public Comparator thenComparingLong(ToLongFunction function) {
		return Comparator$_CC.$default$thenComparingLong(this, function);
	}

}
