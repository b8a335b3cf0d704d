/*
 * Shows and cancels download progress notifications through the factory taken from DownloadModule.
 * It also keeps the last progress value and a downloading flag in public fields that other code
 * can read. A single instance is created lazily with double-checked locking. On API 26 and above,
 * initChannel has to run before showProgress, because the factory builds every notification
 * against that channel id.
 */
package download.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import app.update.event.DownloadProgressEvent;

import app.update.DownloadModule;
import app.update.util.AppContextHolder;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class DownloadNotifier {

    /**
     * The first nextId call returns 233334, and incrementAndGet keeps ids unique across threads.
     */
    private final AtomicInteger idGenerator = new AtomicInteger(233333);

    private NotificationManager manager;

    public boolean downloading = false;

    public float progress = 0;

    private static volatile DownloadNotifier mInstance;

    public static DownloadNotifier getInstance() {
        if (mInstance == null) {
            synchronized (DownloadNotifier.class) {
                if (mInstance == null) {
                    mInstance = new DownloadNotifier();
                }
            }
        }
        return mInstance;
    }

    private final DownloadNotificationFactory notificationFactory;

    private static final String KNIGHTS_UPDATE_CHANNEL = "download_notification_id";

    public DownloadNotifier() {
        this.notificationFactory = DownloadModule.getInstance().getNotificationFactory();
    }

    /**
     * Looks up the system service once and reuses it; showProgress and cancelNotification both
     * call this before touching manager.
     */
    private void ensureManager() {
        if (manager == null) {
            Context context = AppContextHolder.getContext();
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Clears the progress state before cancelling, so a cancelled download reads as not
     * downloading.
     */
    public void cancelNotification(int notificationId) {
        downloading = false;
        progress = 0;
        ensureManager();
        manager.cancel(notificationId);
    }

    public int nextId() {
        return idGenerator.incrementAndGet();
    }

    public void initChannel() {
        try {
            NotificationManager notificationManager = (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            createChannel(notificationManager);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void createChannel(NotificationManager notificationManager) {
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(KNIGHTS_UPDATE_CHANNEL);
            // An existing channel is left unchanged, so repeated calls do not reset its settings.
            // Low importance keeps updates silent.
            if (channel == null) {
                channel = new NotificationChannel(KNIGHTS_UPDATE_CHANNEL, "下载通知", NotificationManager.IMPORTANCE_LOW);
                channel.setLightColor(Color.BLUE);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public void showProgress(final int notificationId, final String title, String speedText,
                             float progress, final PendingIntent pi) {
        try {
            // downloading becomes true on the first positive value, and only cancelNotification
            // sets it back to false.
            if (progress > 0) {
                downloading = true;
            }
            // The unclamped value is stored and posted. Only the notification gets the clamped
            // value: for example, 1.2 becomes 1 and -0.5 becomes 0.
            this.progress = progress;
            EventBus.getDefault().post(new DownloadProgressEvent(progress));
            ensureManager();
            float safeProgress = progress < 0 ? 0 : progress;
            safeProgress = safeProgress > 1 ? 1 : safeProgress;

            final Notification downloadNotification = notificationFactory
                    .buildNotification(notificationId, title, speedText, safeProgress, pi);
            manager.notify(notificationId, downloadNotification);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }
}
