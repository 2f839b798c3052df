/*
 * Sets up process-wide services once when the Android process starts, then hands the dependency
 * graph to the rest of the app. onCreate runs a fixed sequence of init steps. In the LeakCanary
 * analyzer process it stops after the first step, so everything else, the component included,
 * stays unset. The component is built early because later steps pull use cases, managers and the
 * profile initializer from it. Other code reaches the graph through get or fromContext and then
 * getAppComponent. Several steps log their failures and let startup continue.
 */
package com.evnevik;

import android.content.Context;
import android.os.Build;

import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;

import com.j.core.config.DebugFlags;
import com.diagnostics.Diagnostics;
import com.google.firebase.FirebaseApp;
import com.squareup.leakcanary.LeakCanary;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.tungsten.app.R;
import com.evnevik.data.di.DataModule;
import com.evnevik.di.AppComponent;
import com.evnevik.di.AppComponentImpl;
import com.evnevik.di.AppModule;
import com.evnevik.domain.token.TokenInteractorCallback;
import com.evnevik.mvp.common.glide.GlideUtil;
import com.evnevik.util.emoji.EmojiLoader;
import com.evnevik.util.logging.LogTree;
import com.evnevik.util.securitykey.SecurityKeyCallbackManager;

import de.dranonor.hw.SecurityKey;
import de.dranonor.hw.SecurityKeyManager;
import de.dranonor.hw.SecurityKeyManagerConfig;

import timber.log.Timber;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InputStream;
import java.security.Security;
import java.util.NoSuchElementException;

public class TungstenApplication extends androidx.multidex.MultiDexApplication {
    /**
     * Null until buildAppComponent runs in onCreate, and it stays null in the analyzer process.
     */
    private AppComponent appComponent;

    @Override public void onCreate() {
        super.onCreate();

        // The analyzer process only analyses heap dumps, so returning here skips all app
        // initialisation there.
        if (setupLeakCanary()) {
            //this is within an isolated process
            return;
        }

        DebugFlags.setEnabled(false);

        initEmojiCompat();

        logAppStart();

        // Must come before initAppServices, initAnalytics, initProfiles and initHardwareTokens,
        // which all read appComponent and would throw NullPointerException while it is still null.
        buildAppComponent();

        installSecurityProvider();

        initThreeTen();

        setupRxErrorHandler();

        initAnalytics();

        initAppServices();

        initDiagnostics();

        initFirebase();

        initProfiles();

        loadEmojiMapping();

        initGlide();

        initHardwareTokens();

    }

    @Override protected void attachBaseContext(Context base) {
        try {
            super.attachBaseContext(base);
        } catch (RuntimeException e) { throw e; }
    }

    /**
     * The cast throws ClassCastException when the application context is not this class.
     */
    public static TungstenApplication fromContext(Context context) {
        return (TungstenApplication) context.getApplicationContext();
    }

    public static TungstenApplication get(Context context) {
        return fromContext(context);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    protected void initAppServices() {
        getAppComponent().getStorageMigrationUseCases().migrate();
    }

    protected void loadEmojiMapping() {
        InputStream in = null;
        try {
            try {
                in = getAssets().open("emoji_mapping.json");
                // Failures to open, load or close all land in the catch below, so a missing or
                // broken asset costs only the mapping and not startup. If close throws after load
                // has failed, its exception replaces the original one.
                EmojiLoader.INSTANCE.load(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException e) {
            Timber.e(e, "Cannot load Emoji mapping");
        }
    }

    protected boolean setupLeakCanary() {
        // LeakCanary runs heap analysis in a separate process of the same app, which also creates
        // this Application.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            //this is within an isolated process
            return true;
        }
        LeakCanary.install(this);
        return false;
    }

    protected void logAppStart() {
        Timber.plant(new LogTree(this));
        // Timber drops messages until a tree is planted, so this step comes before the other steps
        // that log.
        Timber.d("Tungsten App started, version: %s : %d, type: %s", "1.6.1", 106010024, "release");
    }

    protected void initAnalytics() {
        // The returned tracker is discarded, and the call is made only for what obtaining it does.
        appComponent.getForegroundTracker();
    }

    protected void initFirebase() {
        FirebaseApp.initializeApp(this);
    }

    protected void initProfiles() {
        long startMillis = System.currentTimeMillis();
        try {
            // blockingAwait holds the main thread until each Completable finishes, so inactive
            // profiles start only after the active ones. Errors other than NoSuchElementException
            // propagate out of onCreate.
            appComponent.getProfileInitializer().initialize().blockingAwait();
            appComponent.getProfileInitializer().initializeInactiveProfiles().blockingAwait();
        } catch (NoSuchElementException e) {
            Timber.e(e, "Cannot initialize profiles");
        }
        // Measured on both the success and the caught-failure path, so a failed init still reports
        // its elapsed time.
        Timber.i("Profiles init time %s ms", System.currentTimeMillis() - startMillis);
    }


    protected void installSecurityProvider() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Position 1 puts this provider ahead of the platform ones for algorithm lookups. If a
            // provider with the same name is already installed, the call returns -1 and changes
            // nothing.
            Security.insertProviderAt(new org.spongycastle.jce.provider.BouncyCastleProvider(), 1);
        }
    }

    protected void initGlide() {
        //<<call when app init
        GlideUtil.getRequestManager(this);
    }

    protected void initHardwareTokens() {
        if (FeatureToggle.getInstance().isHardwareTokenEnabled()) {
            SecurityKeyManager manager = SecurityKeyManager.getInstance();
            SecurityKeyManagerConfig config = new SecurityKeyManagerConfig.Builder()
                    .setAidPrefix("D2760001780102000001")
                    .build();
            manager.init(this, config);
            SecurityKeyCallbackManager keyCallbackManager = getAppComponent().getRefreshTokenManager();
            TokenInteractorCallback tokenCallback = getAppComponent().getSessionManager();
            // Tokens reach the session manager through this handler, which always reports the
            // token as handled. The handler is set before the callback is registered, so any key
            // event delivered after registration already finds it.
            keyCallbackManager.setTokenHandler(token -> {
                applyHardwareToken(tokenCallback, token);
                return true;
            });
            manager.registerCallback(keyCallbackManager);
        }
    }

    private static boolean applyHardwareToken(TokenInteractorCallback tokenCallback, SecurityKey token) {
        tokenCallback.onTokenInteraction(token);
        // The handler ignores this result and returns true itself.
        return true;
    }

    private void initEmojiCompat() {
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);

        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(getApplicationContext(), fontRequest)
                .registerInitCallback(new EmojiCompat.InitCallback() {
                    @Override public void onInitialized() {
                        Timber.i("EmojiCompat initialized");
                    }

                    @Override public void onFailed(Throwable throwable) {
                        Timber.d(throwable);
                    }
                });

        // The font loads asynchronously, and a failure is only logged at debug level.
        EmojiCompat.init(config);

    }

    private void initDiagnostics() {
        Diagnostics.init(getApplicationContext());
    }

    private static void logUnhandledRxError(final Throwable e) throws Exception {
        Timber.e(e, "Unhandled RxJava Error");
    }

    private void setupRxErrorHandler() {
        // Errors that RxJava 2 cannot deliver to a subscriber are logged here instead of going to
        // the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(TungstenApplication::logUnhandledRxError);
        // The local store's queries run on RxJava 1's io threads and the network calls chained after them
        // go on there; those threads are interrupted when a query's subscription ends first, these are not.
        rx.Scheduler storeThreads = rx.schedulers.Schedulers.from(java.util.concurrent.Executors.newCachedThreadPool());
        // The hook ignores the default scheduler it receives, so every RxJava 1 io() call returns
        // this one cached pool. Its threads are created on demand and reused when idle, and the
        // pool is never shut down.
        rx.plugins.RxJavaHooks.setOnIOScheduler(scheduler -> storeThreads);
    }

    private void initThreeTen(){
        try {
            // Any exception is logged, and startup continues even if the data file could not be
            // loaded.
            AndroidThreeTen.init(this);
        } catch (Exception e) {
            Timber.e(e, "Cannot load AndroidThreeTen data file");
        }
    }

    private void buildAppComponent(){
        appComponent = AppComponentImpl.builder()
                .appModule(new AppModule(this))
                .dataModule(new DataModule())
                .build();
    }

}
