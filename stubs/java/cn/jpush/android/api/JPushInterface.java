// Stand-in for JPush's JPushInterface (cn.jpush.android): there is no push connection. Registration
// and alias calls are kept in this machine's preferences and answered by broadcasts to the app's
// receivers, as the push service would send them.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    private static void send(Context context, Intent intent) {
        String pkg = context.getPackageName();
        context.sendBroadcast(intent.addCategory(pkg).setPackage(pkg));
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("init", true).apply();
        send(context, new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context)));
    }

    /** Made once on this machine and kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putInt("sequence", sequence).putString("alias", alias).apply();
        send(context, new Intent(ACTION_RECEIVE_MESSAGE).putExtra("errorCode", 0));
    }
}
