/*
 * Startup hook for the app process: logs its creation, then turns on JPush debug output and
 * initializes JPush with this application.
 */
package zxzs.ppgj.jpush;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
        Log.d("JPush", "[ExampleApplication] onCreate");
        super.onCreate();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }
}
