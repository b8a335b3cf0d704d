/*
 * Signals, with no data, that a forced update was declined from the dialog.
 */
package app.update.event;

public class UpdateExitEvent {
	public UpdateExitEvent() {
	}
}
