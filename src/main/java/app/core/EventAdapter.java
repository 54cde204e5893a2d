/*
 * Gathers many unrelated callback interfaces into one class whose behaviour depends on the object
 * held in target and, in onStatus and then, on the kind code. Each callback casts target to the
 * type it needs, such as a layout manager, an action menu view, a session tracker, an upload
 * controller or a breadcrumb handler. An instance therefore works only through the callbacks that
 * match the target it was built with. The session methods detectForeground, onSessionTick and
 * startSession share the tracker's prefs. In those prefs the startPending flag records that a new
 * session is owed until startSession clears it.
 */
package app.core;

import ads.AdRequestData;

import analytics.AnalyticsReceiver;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.z_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewBoundsCheck;

import breadcrumbs.BreadcrumbProvider;

import callbacks.ResultHandler;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.api.internal.s_2;
import com.google.android.gms.common.internal.J_2;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import crash.BreadcrumbHandler;
import crash.CrashController;
import crash.CrashCore;
import crash.LogTask;

import db.DataRef;
import db.ListenTask;

import deferred.DeferredValue;

import delivery.DeliverySource;

import encoders.PayloadTransformer;

import flow.LinkRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import host.OptionListener;
import listeners.MessageCallback;

import measurement.ConsentSettings;
import measurement.ConsentState;
import measurement.EventCallback;
import measurement.EventLogger;
import measurement.MeasurementComponent;
import measurement.MeasurementHost;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.NetworkResponseCallback;
import measurement.SessionTracker;
import measurement.UploadController;

import menu.MenuCallback;
import menu.MenuModel;

import org.json.JSONException;
import org.json.JSONObject;

import profile.DiagnosticsListener;

import providers.InstanceProvider;


import routing.PathOpener;

import game.PanelDialog;

import seeds.SeedDrawer;

import selection.PendingSelection;

import session.SessionEvent;

import status.StatusListener;

import supply.ValueSupplier;

import sync.SyncClient;

import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import util.TextUtil;

import transport.PayloadEncoding;
import transport.PayloadEvent;
import transport.SendPriority;
import transport.TransportSource;

import app.game.ui.ButtonListAdapter;

import validation.PathValidator;

import widget.ItemClickListener;

/**
 * Any callback whose cast does not match the object stored in target fails with
 * ClassCastException, so construct with the right kind and target for the interface in use.
 */
public class EventAdapter implements ValueSupplier, MessageCallback, s_2, MenuCallback, ItemClickListener, Continuation, DiagnosticsListener, StatusListener, ViewBoundsCheck.Callback, AnalyticsReceiver, BreadcrumbProvider, EventCallback, NetworkResponseCallback {
    // Selects which of the combined callbacks this instance serves.
    public final int kind;
    /**
     * Set by the constructors and replaced by setBreadcrumbHandler; no method checks its type
     * before casting.
     */
    public Object target;

    /**
     * Only kind 19 builds ad request data; every other kind gets an empty list, which addEntry
     * appends to.
     */
    public EventAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                AdRequestData requestData = new AdRequestData();
                this.target = requestData;
                // Seeds one device id entry, which storeAdBundle later removes when the bundle
                // asks for live ads on emulators.
                requestData.deviceIds.add("");
                break;
            default:
                this.target = new ArrayList();
                break;
        }
    }

    /**
     * Leaves target null until setBreadcrumbHandler assigns it; onAnalyticsEvent treats that null
     * as no handler registered.
     */
    public EventAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    public EventAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Copies every bundle key into a nested parameters object, e.g. name "login" with key "method"
     * = "email" yields an object with name "login" and parameters {"method":"email"}; values JSON
     * cannot hold raise JSONException.
     */
    public static String serializeEvent(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Accepts only a null or empty origin, logging the bundle as an "_err" event with origin
     * "auto" at the current wall-clock time.
     */
    @Override
    public final void onEvent(String origin, String name, Bundle bundle) {
        EventLogger logger = (EventLogger) this.target;
        if (TextUtils.isEmpty(origin)) {
            MeasurementHost host = (MeasurementHost) logger.host;
            // getClass here only forces a NullPointerException if the host has no clock, before
            // the time is read.
            host.clock.getClass();
            logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
        } else {
            ((MeasurementHost) logger.host).getClass();
            // A non-empty origin is rejected outright because this receiver runs on the client
            // side only.
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * Passes status code, error and body on with the leading flag fixed to true; url and headers
     * are ignored.
     */
    @Override
    public final void onNetworkResponse(String url, int code, Throwable error, byte[] body, Map headers) {
        ((UploadController) this.target).handleResponse(true, code, error, body);
    }

    /**
     * Reads a message id and payload from the map using decoded keys, then may post a listen task
     * for that id under the sync client's root.
     */
    @Override
    public final void onMessage(Map map) {
        String id = (String) map.get(TextUtil.decode(new String(new byte[]{})));
        String payload = (String) map.get(TextUtil.decode(new String(new byte[]{})));
        // A message without a payload is ignored entirely.
        if (payload != null) {
            SyncClient client = (SyncClient) this.target;
            // Skips messages carrying the client's own current id, and all messages once the
            // client is closed.
            if (!client.currentId.equals(id) && !client.closed) {
                byte markByte = (byte) 77;
                byte spaceByte = (byte) 32;
                byte lowByte = (byte) 4;
                String prefix = TextUtil.decode(new String(new byte[]{}));
                String suffix = TextUtil.decode(new String(new byte[]{}));
                StringBuilder sb = new StringBuilder();
                sb.append(prefix);
                sb.append(id);
                sb.append(suffix);
                // The child path is the decoded prefix, then the id, then the decoded suffix,
                // resolved under the client's root reference.
                DataRef ref = client.root.child(sb.toString());
                SeedDrawer seedDrawer = new SeedDrawer(14, client, payload);
                // The path is validated before the task is created, so an invalid path throws
                // before anything is posted to the repo.
                PathValidator.validate(ref.path);
                ListenTask listenTask = new ListenTask(ref, seedDrawer);
                ref.repo.post(listenTask);
            }
        }
    }

    /**
     * Right edge of the usable area: width minus right padding, e.g. width 1080 and padding 16
     * give 1064.
     */
    @Override
    public final int getParentEnd() {
        return ((RecyclerView.LayoutManager) this.target).mWidth - ((RecyclerView.LayoutManager) this.target).getPaddingRight();
    }

    /**
     * Outer left edge of a child: left minus decoration inset minus left margin, e.g. left 100,
     * inset 8, margin 4 give 88.
     */
    @Override
    public final int getChildStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.target).getClass();
        return (view.getLeft() - ((RecyclerView.LayoutParams) view.getLayoutParams()).mDecorInsets.left) - ((ViewGroup.MarginLayoutParams) params).leftMargin;
    }

    /**
     * Replaces target so later onAnalyticsEvent calls forward breadcrumbs to this handler.
     */
    @Override
    public final void setBreadcrumbHandler(BreadcrumbHandler handler) {
        this.target = handler;
        // The registration message is written only when the tag is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Forwards the mode change to the MenuCallback stored on the menu view, if one is set;
     * otherwise the change is dropped.
     */
    @Override
    public final void onModeChanged(MenuModel menuModel) {
        MenuCallback callback = ((ActionMenuView) this.target).D;
        if (callback != null) {
            callback.onModeChanged(menuModel);
        }
    }

    /**
     * Returns the package name of the context supplied by the provider.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((InstanceProvider) this.target).get();
        String packageName = context.getPackageName();
        // A null package name throws here rather than being returned.
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * Returns true as soon as any entry in the toolbar's collection answers true from o(). It
     * returns false when no listener is set or none answers true.
     */
    @Override
    public final boolean onItemSelected(MenuModel menuModel, MenuItem menuItem) {
        ItemClickListener listener = ((ActionMenuView) this.target).I;
        if (listener != null) {
            // Assumes the listener is itself an EventAdapter whose target is a Toolbar; any other
            // listener type fails the cast.
            Iterator iterator = ((Toolbar) ((EventAdapter) listener).target).O.c.iterator();
            while (iterator.hasNext()) {
                if (((z_2) iterator.next()).a.o()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Kind 5 matches a status string against a pending link request; every other kind opens a
     * stored path once the status reports success.
     */
    @Override
    public final void onStatus(String value, boolean ok) {
        switch (this.kind) {
            case 5:
                // Requires the decoded marker in the value; the first six characters are then
                // dropped and the rest is split by a decoded separator.
                if (!TextUtil.isBlank(value) && value.contains(TextUtil.decode(new String(new byte[]{})))) {
                    String rest = value.substring(6);
                    if (!TextUtil.isBlank(rest)) {
                        String[] parts = rest.split(TextUtil.decode(new String(new byte[]{})));
                        // With at least three parts, e.g. ["r", "id42", "x"], and a request id
                        // "id42", the result becomes "r".
                        if (parts.length >= 3) {
                            LinkRequest request = (LinkRequest) this.target;
                            String requestId = (String) request.requestId;
                            // A null request id, or one that differs from the second part, leaves
                            // the request untouched.
                            if (requestId != null && requestId.equals(parts[1])) {
                                request.result = parts[0];
                                request.value = (String) request.pending;
                                request.state = 1;
                                LinkRequest.finish(request);
                            }
                        }
                    }
                }
                break;
            // The value string is ignored here; only the ok flag decides whether the opener is
            // called.
            default:
                if (ok) {
                    PendingSelection selection = (PendingSelection) this.target;
                    ((PathOpener) selection.opener).open((String) selection.path);
                }
                break;
        }
    }

    @Override
    public final void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Turns an install result code into its name for the log and then stores the code on the
     * receiver. Codes without a name, such as 9, log an empty message.
     */
    @Override
    public final void onResult(int code, Object data) {
        String result;
        switch (code) {
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                result = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with data as the throwable, so data must be a
        // Throwable or null for them.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", result, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", result);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public final View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    /**
     * Left edge of the usable area is the left padding alone.
     */
    @Override
    public final int getParentStart() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    /**
     * Outer right edge of a child: right plus decoration inset plus right margin, e.g. 500, 8 and
     * 4 give 512.
     */
    @Override
    public final int getChildEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.target).getClass();
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).mDecorInsets.right + view.getRight() + ((ViewGroup.MarginLayoutParams) params).rightMargin;
    }

    /**
     * Stores the bundle in the request extras under the AdMobAdapter class name, replacing any
     * bundle stored there before.
     */
    public void storeAdBundle(Bundle bundle) {
        ((AdRequestData) this.target).getClass();
        String name = AdMobAdapter.class.getName();
        ((AdRequestData) this.target).extras.putBundle(name, bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class)) {
            // When "_emulatorLiveAds" is true, the device id entry seeded by the kind-19
            // constructor is removed.
            if (bundle.getBoolean("_emulatorLiveAds")) {
                ((AdRequestData) this.target).deviceIds.remove("");
            }
        }
    }

    /**
     * Appends a Record built with the no-argument constructor, so hasLabel stays false and
     * priority stays 0 even though a label is set.
     */
    public void addEntry(int id, String label) {
        ArrayList arrayList = (ArrayList) this.target;
        Record record = new Record();
        record.code = id;
        record.label = label;
        arrayList.add(record);
    }

    /**
     * Serializes the analytics event and queues it on the crash controller's worker as a
     * breadcrumb, stamped with the time elapsed since the crash core's start.
     */
    @Override
    public final void onAnalyticsEvent(String name, Bundle bundle) {
        BreadcrumbHandler handler = (BreadcrumbHandler) this.target;
        // Without a registered handler the event is dropped silently.
        if (handler != null) {
            try {
                String serialized = serializeEvent(name, bundle);
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(serialized);
                CrashCore crashCore = handler.core;
                crashCore.getClass();
                // Milliseconds since the crash core started, e.g. startTime 1000 and now 4500 give
                // 3500.
                long elapsed = System.currentTimeMillis() - crashCore.startTime;
                CrashController controller = crashCore.controller;
                controller.getClass();
                LogTask logTask = new LogTask(controller, elapsed, sb.toString());
                controller.worker.submit(logTask);
            } catch (JSONException e) {
                // A serialization failure only logs a warning; no breadcrumb is queued.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Resolves the transport lazily from the deferred target on each call. It then schedules the
     * event on the "FIREBASE_APPQUALITY_SESSION" transport with JSON encoding, a
     * PayloadTransformer of kind 7 built on this adapter and default priority. The outcome goes to
     * a ResultHandler of kind 17.
     */
    public void sendSessionEvent(SessionEvent event) {
        TransportSource transportSource = (TransportSource) ((DeferredValue) this.target).get();
        PayloadEncoding encoding = new PayloadEncoding("json");
        PayloadTransformer transformer = new PayloadTransformer(this, 7);
        DeliverySource deliverySource = (DeliverySource) transportSource;
        deliverySource.getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer).schedule(new PayloadEvent(event, SendPriority.DEFAULT), new ResultHandler(17));
    }

    /**
     * Builds a button list adapter over the items, with target as its option listener. It then
     * attaches the adapter and a vertical linear layout manager to the fragment's RecyclerView.
     */
    public void setupRecyclerView(List items, PanelDialog fragment) {
        ButtonListAdapter adapter = new ButtonListAdapter();
        adapter.iconFailed = false;
        adapter.items = items;
        adapter.listener = (OptionListener) this.target;
        // The RecyclerView is found by its resource id; if the fragment lacks that view,
        // setLayoutManager fails on null.
        RecyclerView recyclerView = (RecyclerView) fragment.findViewById(2131296517);
        fragment.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Kind 12 turns a token task into a token request; every other kind ignores the task and
     * returns the Callable target's result, letting its exceptions propagate.
     */
    @Override
    public final Object then(Task task) throws Exception {
        switch (this.kind) {
            case 12:
                boolean successful = task.isSuccessful();
                verification.TokenRequest request = (verification.TokenRequest) this.target;
                String token;
                // On failure the error is logged and the placeholder token "NO_RECAPTCHA" is used,
                // so the request is still built rather than the exception being rethrown.
                if (!successful) {
                    Throwable exception = task.getException();
                    J_2.i(exception);
                    Log.e("RecaptchaCallWrapper",
                            "Failed to get Recaptcha token, error - " + exception.getMessage()
                            + "\n\n Failing open with a fake token.");
                    token = "NO_RECAPTCHA";
                } else {
                    token = (String) task.getResult();
                }
                return request.withToken(token);
            default:
                return ((Callable) this.target).call();
        }
    }

    /**
     * Must run on the worker thread. It does anything only when the stored session has expired at
     * the current wall-clock time.
     */
    public void detectForeground() {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        MeasurementPrefs prefs = tracker.getPrefs();
        MeasurementHost host = (MeasurementHost) tracker.host;
        host.clock.getClass();
        // An expired session always marks a start as pending, even if the process is not in the
        // foreground.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            tracker.getPrefs().startPending.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            // Importance 100 is ActivityManager's foreground level; only then does a session start
            // at once, otherwise the pending flag waits for onSessionTick.
            if (processInfo.importance == 100) {
                tracker.getLog().verbose.log("Detected application was in foreground");
                host.clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Records activity at ts and starts a session if one is owed, including one made pending just
     * now by expiry.
     */
    public void onSessionTick(long ts, boolean firstRun) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        // Expiry sets the pending flag and resets the host's app state before the activity time is
        // moved forward.
        if (tracker.getPrefs().isSessionExpired(ts)) {
            tracker.getPrefs().startPending.set(true);
            ((MeasurementHost) tracker.host).getAppState().reset();
        }
        // Updated on every tick before the pending check, so a session started here uses ts as its
        // start time.
        tracker.getPrefs().lastActiveTime.set(ts);
        if (tracker.getPrefs().startPending.get()) {
            startSession(ts);
        }
    }

    /**
     * Does nothing while the host is disabled, leaving startPending set so a later tick retries.
     */
    public void startSession(long connected) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        MeasurementHost host = (MeasurementHost) tracker.host;
        // When enabled, the prefs take the start time and session id, startPending is cleared, and
        // one event, or two when deferred text is stored, is logged at the start time.
        if (host.isEnabled()) {
            tracker.getPrefs().lastActiveTime.set(connected);
            host.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementLog log = tracker.getLog();
            Long elapsedValue = Long.valueOf(elapsedRealtime);
            log.verbose.logValue("Session started, time", elapsedValue);
            // The session id is the start time in whole seconds, e.g. connected 5000 ms gives 5.
            Long seconds = Long.valueOf(connected / 1000);
            tracker.getEventLogger().setUserProperty(connected, seconds, "auto", "");
            tracker.getPrefs().sessionId.set(seconds.longValue());
            tracker.getPrefs().startPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("", seconds.longValue());
            tracker.getEventLogger().logEventAt("auto", "", bundle, connected);
            // The second event is logged only when deferred text is stored; otherwise the method
            // returns after the first.
            String storedValue = tracker.getPrefs().deferredText.get();
            if (TextUtils.isEmpty(storedValue)) {
                return;
            }
            Bundle extraBundle = new Bundle();
            extraBundle.putString("", storedValue);
            tracker.getEventLogger().logEventAt("auto", "", extraBundle, connected);
        }
    }

    /**
     * Kind 21 stores the component after passing it to J_2.i.
     */
    public EventAdapter(MeasurementComponent component) {
        this.kind = 21;
        J_2.i(component);
        this.target = component;
    }

    /**
     * Kind 25 wraps an upload controller for onNetworkResponse.
     */
    public EventAdapter(UploadController controller, String name) {
        this.kind = 25;
        this.target = controller;
    }

    /**
     * Maps a one-character symbol to a consent state and wraps it with kind 20.
     */
    public static EventAdapter fromSymbol(String symbol) {
        ConsentState state;
        // Null, empty or longer input such as "ab" falls back to UNINITIALIZED without calling
        // fromCode.
        if (!TextUtils.isEmpty(symbol) && symbol.length() <= 1) {
            state = ConsentSettings.fromCode(symbol.charAt(0));
        } else {
            state = ConsentState.UNINITIALIZED;
        }
        return new EventAdapter(state, 20);
    }

    /**
     * Writes the target into a parcel obtained from the telemetry service and sends it with code 1
     * through zad.
     */
    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        TelemetryClient client = (TelemetryClient) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        TelemetryService service = (TelemetryService) client.getService();
        Parcel parcel = service.zaa();
        zac.zad(parcel, (u_2) this.target);
        service.zad(1, parcel);
        // Reached only after zad returns, so a send that throws leaves the task source without a
        // result.
        source.setResult(null);
    }
}
