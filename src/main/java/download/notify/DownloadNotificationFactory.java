/*
 * Builds the progress notification for a download and keeps one Notification object per progress
 * id in a concurrent map. The first call for an id creates the notification through a
 * Notification.Builder, marks it ongoing and caches it. Later calls swap freshly bound RemoteViews
 * onto the cached object and return it. bindViews fills the icon, title, speed, progress bar and
 * percent text, and getLayoutId and configureBuilder are public so a subclass can override them.
 */
package download.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.valletro.upgrade.aphrodite.R;

import app.update.DownloadModule;
import app.update.util.AppContextHolder;
import app.update.util.ResourceFormatter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 下载通知工厂
 */
public class DownloadNotificationFactory {

    /**
     * Must match the channel id that DownloadNotifier.createChannel registers, because on API 26
     * and above the builder posts to this channel.
     */
    private static final String KNIGHTS_UPDATE_CHANNEL = "download_notification_id";

    /**
     * This class adds entries per id and never removes them, so an id keeps reusing the same
     * Notification.
     */
    public final ConcurrentMap<Integer, Notification> notifications = new ConcurrentHashMap<Integer, Notification>();

    public Notification buildNotification(final int progressNotificationId,
                                          final String message, String speedText,
                                          float progress, final PendingIntent pendingIntent) {

        Notification notification = notifications.get(progressNotificationId);
        if (notification != null && notification.contentView != null) {
            // A new RemoteViews is built for each update instead of adding further actions to the
            // cached one, whose recorded action list would otherwise keep growing.
            RemoteViews freshView = new RemoteViews(AppContextHolder.getContext().getPackageName(),
                    getLayoutId());
            bindViews(freshView, message, speedText, progress);
            notification.contentView = freshView;
            return notification;
        } else {
            Context context = AppContextHolder.getContext();
            RemoteViews contentView = new RemoteViews(context.getPackageName(),
                    getLayoutId());
            bindViews(contentView, message, speedText, progress);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new Notification.Builder(context, KNIGHTS_UPDATE_CHANNEL);
            } else {
                builder = new Notification.Builder(context);
            }
            configureBuilder(builder, context, message, contentView,
                    pendingIntent);
            notification = builder.build();
            // The ongoing flag is set after build so that the notification stays pinned while the
            // download runs.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notifications.put(progressNotificationId, notification);
        }
        return notification;
    }

    /**
     * 获取下载viewLayoutId
     *
     * @return id
     */
    public int getLayoutId() {
        return R.layout.notification_progress_layout;
    }

    public void configureBuilder(
            final Notification.Builder builder,
            final Context context,
            final String message,
            final RemoteViews contentView,
            final PendingIntent pendingIntent) {
        builder.setTicker(message);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(DownloadModule.getInstance().getIconResId());
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), DownloadModule.getInstance().getIconResId()));
        builder.setAutoCancel(true);
        builder.setContent(contentView);
        builder.setContentIntent(pendingIntent);
    }

    public void bindViews(
            final RemoteViews contentView,
            final String message,
            String speedString,
            final float progress) {
        contentView.setImageViewResource(R.id.icon, DownloadModule.getInstance().getIconResId());
        contentView.setTextViewText(R.id.name, message);
        contentView.setTextViewText(R.id.speed, speedString);
        // progress is a fraction from 0 to 1. For example, 0.375 gives 37.5; the bar is set to 37
        // of 100 by truncation, and 37.5 is passed to the percent string.
        float percentValue = progress * 100f;
        contentView.setProgressBar(R.id.download_progress, 100,
                (int) percentValue, false);
        contentView.setTextViewText(R.id.progress_text, ResourceFormatter.format(
                R.string.has_download_process, percentValue));
    }

}
