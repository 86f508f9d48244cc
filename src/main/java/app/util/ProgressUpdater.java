package app.util;

import g.y.b.e_2;

public final class ProgressUpdater implements Runnable {

	public final NotificationController controller;

	public ProgressUpdater(NotificationController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.widget.e_4.e((int) e_2.d().z());
	}
}
