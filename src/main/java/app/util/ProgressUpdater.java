package app.util;

import g.h.a.q_2;
import g.y.b.e_2;

public final class ProgressUpdater implements Runnable {

	public final NotificationController controller;

	public ProgressUpdater(NotificationController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		((q_2) controller.widget.e_4).e((int) e_2.d().z());
	}
}
