/*
 * Carries an update result with a key; the update dialog rebinds only for the key
 * "show_update_dialog".
 */
package app.update.event;

import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

public class UpdateDialogEvent {
	public String updateKey;
	public KnightsSelfUpdateResult updateResult;

	public UpdateDialogEvent(String updateKey, KnightsSelfUpdateResult updateResult) {
		this.updateKey = updateKey;
		this.updateResult = updateResult;
	}
}
