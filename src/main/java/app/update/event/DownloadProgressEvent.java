/*
 * Carries a download progress fraction to the update dialog, which multiplies it by its progress
 * bar maximum.
 */
package app.update.event;

public class DownloadProgressEvent {
	private float progress;

	public DownloadProgressEvent(float progress) {
		this.progress = progress;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}
}
