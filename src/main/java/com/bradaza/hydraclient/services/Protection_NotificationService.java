/*
 * Foreground service that keeps an ongoing custom notification showing VPN upload and download
 * traffic. onCreate sets the static isActive flag and registers the service with UnifiedSDK as a
 * traffic and VPN-state listener. onStartCommand builds the channel, RemoteViews and notification
 * and puts the service in the foreground. Each traffic update rewrites the text in the shared
 * RemoteViews and reposts the same notification. A DISCONNECTING state stops the service, and
 * onDestroy clears the flag, calls ActivityConnectVpn, removes both listeners and cancels the
 * notification.
 */
package com.bradaza.hydraclient.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.bradaza.hydraclient.R;
import com.bradaza.hydraclient.StartApplication;
import com.bradaza.hydraclient.activity.ActivityConnectVpn;
import com.bradaza.hydraclient.utils.Protection_Converter;

public class Protection_NotificationService extends Service implements TrafficListener, VpnStateListener {

    private static final String CHANNEL_ID = StartApplication.key + StartApplication.key2;
    public static NotificationManager notificationManager;
    /**
     * startForeground, every notify in onTrafficUpdate and the cancel in onDestroy use this one
     * ID, so updates replace a single notification instead of adding new ones.
     */
    public static final int NOTIFICATION_ID = 110;
    public static Notification notification;
    public static RemoteViews remoteViews;
    /**
     * True between onCreate and onDestroy; onTrafficUpdate checks it so updates arriving outside
     * that window are skipped.
     */
    public static boolean isActive = false;
    public static boolean isFromVpnInside = false;

    public Protection_NotificationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isActive = true;
        UnifiedSDK.addTrafficListener(this);
        UnifiedSDK.addVpnStateListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        // START_STICKY asks the system to recreate the service after it is killed, and the next
        // onStartCommand rebuilds and reposts the notification.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        ActivityConnectVpn.offProtectionOnExit();
        // Unregistering stops the SDK from calling into this destroyed instance.
        UnifiedSDK.removeTrafficListener(Protection_NotificationService.this);
        UnifiedSDK.removeVpnStateListener(Protection_NotificationService.this);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        notificationManager = null;
    }

    private void showNotification() {
        Log.d("flow", "showNotification");
        notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O (API 26); creating a channel with the
        // same ID again on a later start is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Sample VPN",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            // On O and later the channel's settings override the builder's, so the null sound set
            // here is what keeps the notification silent.
            serviceChannel.setSound(null, null);
            notificationManager.createNotificationChannel(serviceChannel);
        }
        remoteViews=new RemoteViews(getPackageName(),R.layout.row_notification_layout);

        Intent notificationIntent = null;
        try {
            notificationIntent = new Intent(Protection_NotificationService.this, Class.forName("zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.activities.LauncherActivity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        // setOngoing reads isActive, which onCreate has already set to true, so the notification
        // is built as ongoing while the service runs.
        notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_vpn)
                .setSound(null)
                .setVibrate(null)
                .setContentIntent(pendingIntent)
                .setCategory(Notification.CATEGORY_CALL)
                .setCustomContentView(remoteViews)
                .setPriority(5)
                .setOngoing(isActive)
                .setTicker("VPN")
                .build();

        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A started-only service: binding is not supported, so null is returned.
        return null;
    }

    @Override
    public void onTrafficUpdate(long bytesTx, long bytesRx) {

        // bytesTx is the sent (upload) count and bytesRx the received (download) count; they fill
        // the two placeholders of R.string.traffic_stats in that order.
        String up = Protection_Converter.humanReadableByteCountOld(bytesTx, false);
        String down = Protection_Converter.humanReadableByteCountOld(bytesRx, false);

        if (isActive) {
            remoteViews.setTextViewText(R.id.noti_ul_dl,getResources().getString(R.string.traffic_stats, up, down));
            // Reposting the same notification object makes the system redraw it with the
            // RemoteViews text just changed.
            notificationManager.notify(NOTIFICATION_ID, notification);
        }

    }

    @Override
    public void vpnStateChanged(VPNState vpnState) {
        Log.e("SERVICE_VPN_STATE", "vpnStateChanged: "+vpnState);
        // Stopping on DISCONNECTING removes the notification as soon as teardown begins; stopSelf
        // leads to onDestroy and its cleanup.
        if (vpnState == VPNState.DISCONNECTING) {
            stopSelf();
        }
    }

    @Override
    public void vpnError(VpnException e) {

    }
}
