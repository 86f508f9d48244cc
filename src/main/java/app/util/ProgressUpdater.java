/*
 * Each run moves the controller widget's progress to the player's current position; the controller
 * installs it as its timer's progress task.
 */
package app.util;

import g.y.b.StarrySky;

public final class ProgressUpdater implements Runnable {

	public final NotificationController controller;

	public ProgressUpdater(NotificationController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.widget.controller.position((int) StarrySky.with().getPlayingPosition());
	}
}
