package account.service.aidl;

import android.app.Application;
import android.content.Context;

import com.welbenia.common.mvvm.BaseApplication;

/**
 * The application context for code that has none at hand. Before init, the running application.
 */
public class AppContextProvider {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application != null ? application : BaseApplication.INSTANCE;
    }

    public static Context getApplicationContext() {
        return getContext().getApplicationContext();
    }
}
