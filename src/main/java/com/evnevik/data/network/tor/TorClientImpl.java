/*
 * Keeps one Tor process available as a local SOCKS proxy through an onion proxy manager that can
 * be replaced. startOrReuseTor requires network connectivity. It then returns the port of a
 * running instance, or starts one with three tries of 180 seconds under an overall time limit,
 * polls until the manager reports running, and signals torConnected. isRunning is capped at 2
 * seconds, and a hang counts as a dead process: matching processes are killed and a new manager is
 * created. The locker monitor serialises starting with manager replacement.
 */
package com.evnevik.data.network.tor;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import kotlin.Unit;
import com.norralin.thali.toronionproxy.OnionProxyManager;
import com.evnevik.data.network.tor.exception.InitTorException;
import com.evnevik.data.network.tor.utils.CallerWithTimeout;
import com.evnevik.data.network.tor.utils.ProcessRunner;
import com.evnevik.data.network.tor.utils.TorProcessUtils;
import com.evnevik.domain.connectivity.ConnectivityMonitor;

import timber.log.Timber;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.annimon.stream.Collectors;
import com.evnevik.domain.error.ValidationException;

public class TorClientImpl implements TorClient {

    /**
     * Cap for one isRunning check; going past it triggers the kill-and-recreate path.
     */
    private static final int TOR_IS_RUNNING_TIMEOUT_SECONDS = 2;
    /**
     * Passed to startWithRepeat as the try count, with the next constant as seconds per try; their
     * product, 3 × 180 = 540 seconds, is the outer limit in startTorWithTimeLimit.
     */
    private static final int TOTAL_TRIES_PER_TOR_STARTUP = 3;
    private static final int TOTAL_SECONDS_PER_TOR_STARTUP = 180;
    /**
     * Sleep between isRunning polls in initTor after a successful start.
     */
    private static final int POOLING_PERIOD_MS = 90;

    private final OnionProxyManagerFactory onionProxyManagerFactory;
    /**
     * Not final because killTorProcessAndReInitManager swaps in a new manager, so every use reads
     * the current instance.
     */
    private OnionProxyManager onionProxyManager;
    private final ConnectivityMonitor networkStateProvider;
    private final TorProcessUtils torProcessUtils;
    private final ProcessRunner processRunner;
    /**
     * Monitor shared by startOrReuseTor, startOrReuseTorInternal and
     * killTorProcessAndReInitManager; Java monitors are reentrant, so the nested acquisitions on
     * one thread do not block.
     */
    private final Object locker = new Object();
    /**
     * Emits once per fresh start in initTor and never on reuse; as a PublishSubject it delivers
     * only to observers that are already subscribed.
     */
    private final PublishSubject<Unit> connected = PublishSubject.create();

    public TorClientImpl(OnionProxyManagerFactory onionProxyManagerFactory,
                         ConnectivityMonitor networkStateProvider, TorProcessUtils torProcessUtils,
                         ProcessRunner processRunner) {
        this.onionProxyManagerFactory = onionProxyManagerFactory;
        this.networkStateProvider = networkStateProvider;
        this.onionProxyManager = onionProxyManagerFactory.createOnionProxyManager();
        this.torProcessUtils = torProcessUtils;
        this.processRunner = processRunner;
    }

    @Override
    public int startOrReuseTor() throws InitTorException {
        synchronized (locker) {
            Timber.d("Tor client: startOrReuseTor() called");
            // When offline this throws ValidationException, not InitTorException, so callers get a
            // different exception type for no network than for a failed start.
            if (!networkStateProvider.isConnected()) throw new ValidationException();
            return startOrReuseTorInternal();
        }
    }

    @Override
    public Single<Boolean> stopTor() {
        // Deferred, so the running check and the stop happen on subscription; the result is true
        // only if stop was called.
        return Single.fromCallable(() -> {
            boolean result;
            // isRunning may itself kill the processes and recreate the manager on timeout, in
            // which case this yields false without calling stop.
            if (isRunning()) {
                onionProxyManager.stop();
                result = true;
            } else {
                result = false;
            }
            return result;
        });
    }

    @Override
    public boolean isRunning() {
        // Runs the manager's check through CallerWithTimeout so a hung query cannot hold the
        // caller past 2 seconds.
        CallerWithTimeout<Boolean> caller = new CallerWithTimeout<>(this::isRunningSync);
        try {
            Boolean result = caller.callWithTimeout(TOR_IS_RUNNING_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            Timber.i("Tor client: isRunning returned %b", result);
            return result;
        } catch (TimeoutException e) {
            onTorNotResponding(e);
            return false;
        }
    }

    /**
     * Exposed as Observable so callers can subscribe but not push into the subject.
     */
    public Observable<Unit> torConnected() {
        return connected;
    }

    private void onTorNotResponding(Throwable e) {
        killTorProcessAndReInitManager();
        Timber.e("Tor client: Cannot get Tor Status. assuming that TOR process was killed %s", e.getClass().getSimpleName());
    }

    private void killTorProcessAndReInitManager() {
        synchronized (locker) {
            killTorProcesses();
            // Because this happens under locker, the manager is never replaced while another
            // thread is inside startOrReuseTor.
            onionProxyManager = onionProxyManagerFactory.createOnionProxyManager();
        }
    }

    /**
     * Finds running Tor processes by their executable path, kills each of them by PID
     * and then runs pkill on the same path
     */
    private void killTorProcesses() {
        Timber.i("Tor client: killing Tor process");
        // Path fragment ending in app_torfiles/tor, matching the torfiles name given to the
        // manager by OnionProxyManagerFactoryImpl; it selects the processes to kill.
        final String torPathSubstring = String.format("%s/app_torfiles/tor", "com.tungsten.app");

        final List<Integer> allProc = torProcessUtils.getListOfRunningTorPid(torPathSubstring);
        Timber.d("List of processes %s", Stream.of(allProc).map((Function<Integer, String>) String::valueOf).collect(Collectors.joining(", ")));

        for (Integer proc : allProc) {
            // Each PID is killed in turn; the result code is only logged, so a failed kill does
            // not stop the loop.
            int killResult = torProcessUtils.killProcessWithPid(proc);
            Timber.i("Tor client: killing Tor process %d result %d", proc, killResult);
        }

        // pkill -f matches the fragment against whole command lines as a second sweep; waitFor
        // blocks until the command exits, and its exit status is not checked.
        String torPKillCommand = String.format("pkill -l SIGKILL -f %s", torPathSubstring);
        try {
            processRunner.runCommand(torPKillCommand)
                    .waitFor();
        } catch (IOException | InterruptedException e) {
            // Failures to run pkill are logged and swallowed, so killing never throws to the
            // caller.
            Timber.e(e, "Cannot run command %s", torPKillCommand);
        }
    }

    private int startOrReuseTorInternal() throws InitTorException {
        synchronized (locker) {
            try {
                // Reuse path: the SOCKS port is read from the current manager without restarting
                // Tor.
                if (isRunning()) {
                    Timber.i("Tor client: Tor is running while starting Tor, reusing existing one");
                    return onionProxyManager.getIPv4LocalHostSocksPort();
                } else {
                    return initTor();
                }
            } catch (IOException | InterruptedException e) {
                // IOException and InterruptedException, including the IOException initTor throws
                // on a failed start, reach the caller as InitTorException.
                throw new InitTorException(e);
            }
        }
    }

    private boolean isRunningSync() throws IOException {
        return onionProxyManager.isRunning();
    }

    private boolean startTorWithTimeLimit() {
        // startWithRepeat gets 180 seconds per try and 3 tries.
        Callable<Boolean> startTor = () -> onionProxyManager.startWithRepeat(TOTAL_SECONDS_PER_TOR_STARTUP, TOTAL_TRIES_PER_TOR_STARTUP);
        CallerWithTimeout<Boolean> caller = new CallerWithTimeout<>(startTor);
        try {
            // Outer limit of 540 seconds; a timeout is reported as false, the same as an
            // unsuccessful start.
            return caller.callWithTimeout(TOTAL_SECONDS_PER_TOR_STARTUP * TOTAL_TRIES_PER_TOR_STARTUP, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            return false;
        }
    }

    private int initTor() throws IOException, InterruptedException {
        Timber.i("Tor client: Launching tor");
        if (!startTorWithTimeLimit()) {
            Timber.e("Tor client: Couldn't start Tor!");
            // Before failing, processes are killed and the manager is recreated, so the next call
            // starts with a new manager.
            killTorProcessAndReInitManager();
            throw new IOException("Couldn't start Tor!");
        }
        Timber.i("Tor client: waiting for isRunning() to complete");
        // Polls every 90 ms with no upper bound until the manager reports running; this calls the
        // manager directly, not the time-limited isRunning.
        while (true) {
            if (onionProxyManager.isRunning()) {
                break;
            }
            Thread.sleep(POOLING_PERIOD_MS);
        }
        final int port = onionProxyManager.getIPv4LocalHostSocksPort();
        Timber.i("Tor client: Tor initialized on port %d", port);
        // torConnected subscribers are notified before the port is returned.
        connected.onNext(Unit.INSTANCE);
        return port;
    }
}
