/*
 * Handles Firebase Cloud Messaging events by showing a notification and registering the device
 * token. onMessageReceived reads the body and hiddenmsg data keys and picks an icon by API level.
 * It creates the push channel on API 26 and later, then posts one replaceable notification that
 * opens MainActivity with both values as extras. onNewToken passes the token to
 * sendRegistrationToServer, which builds a device JSON from the package version and any stored
 * userId. It then posts that JSON asynchronously with OkHttp and HTTP basic authentication.
 */
package com.teldera.agroassist.services.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.teldera.agroassist.MainActivity;
import com.teldera.agroassist.R;
import com.teldera.agroassist.helpers.NotificationHelper;
import com.teldera.agroassist.helpers.PreferenceHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmService extends FirebaseMessagingService {
    private static final String TAG = FcmService.class.getCanonicalName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Both start empty so a missing key still gives a notification: if body is absent,
        // getString throws before hiddenmsg is read and both stay empty; if only hiddenmsg is
        // absent, the body already read is kept.
        String message = "";
        String hiddenMessage = "";

        JSONObject data = new JSONObject(remoteMessage.getData());

        try {
            message = data.getString("body");
            hiddenMessage = data.getString("hiddenmsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("IntentMessages", "message: " + message + " hiddenMessage: " + hiddenMessage);
        int icon;
        icon = R.mipmap.ic_launcher;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            icon = R.mipmap.ic_launcher2;
        }

        final String channelId = NotificationHelper.CHANNEL_ID_PUSH;

        // From API 26 a notification needs its channel to exist before notify, so the channel is
        // created here on each message; older releases have no channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(getBaseContext(), channelId, NotificationHelper.PUSH_NAME, NotificationManager.IMPORTANCE_HIGH, Notification.VISIBILITY_PUBLIC);
        }

        final NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(getBaseContext(), channelId)
                .setSmallIcon(icon)
                .setContentTitle(getBaseContext().getResources().getString(R.string.app_name))
                .setContentText(message)
                .setDefaults(NotificationCompat.DEFAULT_SOUND);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("hiddenmsg", hiddenMessage);
        // If MainActivity is already in the task, CLEAR_TOP finishes the activities above it and
        // brings it forward instead of starting another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A fixed request code and notification id mean each new push replaces the previous
        // notification, and its content intent gets the new extras. The content intent fires only
        // once and is immutable (required from API 31).
        PendingIntent pIntent = PendingIntent.getActivity(this, NotificationHelper.PUSH_FOREGROUND_ID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Removes the notification once the user taps it.
        nBuilder.setAutoCancel(true);
        nBuilder.setContentIntent(pIntent);
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NotificationHelper.PUSH_FOREGROUND_ID, nBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token){
        if(token == null){
            return;
        }

        Log.i(TAG, "registration id received: " + token);

        JSONObject dev = new JSONObject();
        try {
            SharedPreferences pref = PreferenceHelper.INSTANCE.newInstance(getBaseContext());
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            dev.put("token", token);
            dev.put("platform", "android");
            // For example, locale "hu" gives "com.teldera.agroassist_hu".
            dev.put("application_name", "com.teldera.agroassist_" + getResources().getString(R.string.locale));
            // This is the integer versionCode, not the version name.
            dev.put("version", pInfo.versionCode);
            // A stored userId is sent only when it is positive; 0, the default when the key is
            // absent, leaves user_id out, so the token is registered without a user.
            if(pref.getInt("userId", 0) > 0){
                dev.put("user_id", pref.getInt("userId", 0));
            }

            Log.d(TAG, "dev token json: " + dev.toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String credential = Credentials.basic("API_USERNAME", "API_PASSWORD");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dev.toString());
        Request request = new Request.Builder()
                // The address can be set with the system property agroassist.tokenUrl.
                .url(System.getProperty("agroassist.tokenUrl", "https://www.cropservice.example/api/tokens"))
                .header("Authorization", credential)
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder().build();
        // enqueue runs the call on OkHttp's own threads, so the service does not wait for the
        // reply; the response is only logged, then closed to free the connection.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, response.message());
                response.close();
            }
        });
    }
}
