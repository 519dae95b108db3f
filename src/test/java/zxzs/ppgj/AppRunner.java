package zxzs.ppgj;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the class path's Apache HttpClient: android-all holds a few old org.apache.http classes
 * (conn.ssl.SSLSocketFactory ...) that the sandbox would prefer over httpclient 4.5's own, which breaks
 * DefaultHttpClient; here that package is loaded whole from the class path, as the app ships it. The class is
 * named too: Robolectric reuses a sandbox whose configuration is equal, and equality looks at classes only.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> test) throws InitializationError {
        super(test);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
    }
}
