package account.service.aidl;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the passport SDK's (not served) application-context holder: init(application)
 * keeps the application, which the passport pieces then reach from anywhere.
 */
public class AppContextProvider {
    private static volatile Application application;

    private AppContextProvider() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getApplicationContext() {
        return application;
    }
}
