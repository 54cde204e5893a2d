/*
 * Opens ad content on Android and also implements several callback interfaces with fixed or empty
 * behaviour. `show` either sends a launcher-type overlay parcel to `openLauncherData` or wraps the
 * parcel in an intent aimed at `AdActivity`. `openLauncherData` uses a preset intent or builds a
 * VIEW intent from the `LauncherData` fields, then hands it to `startIntent`. `startIntent`
 * launches through `IntentLauncher` and reports the outcome to the optional listener and callback.
 * The `type` passed to the constructor picks the `toString` text. `runAll` runs tasks and then the
 * clean-ups gathered during the run, and `defaultConfig` backs `fromJson`.
 */
package app.overlay

import B.Event
import C1.AppState
import D1.Settings
import D3.Config
import D3.ConfigFactory
import D3.Flags
import F1.AdListener
import F1.LauncherData
import F1.OpenCallback
import G0.Sampler
import G1.IntentLauncher
import G1.Logger
import G2.Session
import G3.LoadListener
import H1.Log
import K1.CloseListener
import N2.Result
import O3.ResultCallback
import R3.Fetcher
import T3.Input
import T3.Output
import W.CoroutineRunner
import W.RunAllBlock
import j.Item
import j.Marker
import o2.Loader
import o2.Resolver
import w2.Environment
import androidx.fragment.app.FragmentManagerViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.common.api.internal.t_2
import com.google.android.gms.internal.ads.zzbdq
import com.google.android.gms.internal.ads.zzbdz
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import org.json.JSONObject

/** Launches ad overlays and intents, and serves as a shared implementation of several callback interfaces. */
open class OverlayLauncher(@JvmField val type: Int) : ConfigFactory, CloseListener, LoadListener, ResultCallback,
    Fetcher, ViewModelProvider.Factory, t_2, Marker, Resolver {

    /**
     * Fixes `type` at 5 and does not use either session.
     */
    constructor(first: Session, second: Session) : this(5) {
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Does nothing, whatever the item or the `closing` value.
     */
    override fun onClose(item: Item?, closing: Boolean) {
    }

    /** Ignores the requested class. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FragmentManagerViewModel(true) as T
    }

    /**
     * The JSON is not read, so each call builds a fresh default whose one-hour expiry counts from
     * this call.
     */
    override fun fromJson(environment: Environment, json: JSONObject?): Config {
        return defaultConfig(environment)
    }

    override fun currentTimeMillis(): Long {
        // Wall-clock time, so the value can jump if the device clock is changed.
        return System.currentTimeMillis()
    }

    override fun onFinished() {
    }

    override fun transform(
        input: Input?,
        previous: Output?,
        flag: Boolean
    ): Output? {
        // Gives null for every input and flag combination.
        return null
    }

    override fun accepts(item: Item?): Boolean {
        // Rejects every item, including null.
        return false
    }

    /** Prefers the remote module version, falling back to the local one. */
    override fun select(context: Context, moduleId: String, versions: Loader): Result {
        val result = Result()
        // Only the remote version is queried with `true`. When it is nonzero, the local version is
        // never asked for and keeps the `Result` default.
        result.remoteVersion = versions.remoteVersion(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
        } else {
            // Reached only when the remote version is 0. For example, remote 0 and local 12 give
            // selection -1 and localVersion 12.
            result.localVersion = versions.localVersion(context, moduleId)
            if (result.localVersion != 0) {
                result.selection = -1
            }
        }
        // If both versions are 0, `selection` keeps whatever default `Result` sets.
        return result
    }

    override fun onEvent(event: Event?) {
    }

    /**
     * Each listed `type` maps to a fixed byte array that is turned into a String, while every
     * other type falls back to `Any.toString`.
     */
    override fun toString(): String = when (type) {
        10 -> String(
            byteArrayOf(
                44, 12, 2, 89, 42, 5, 12, 122, 57, 59, 22, 89, 34, 90, 5, 1, 38, 46, 69, 91, 61, 25, 32, 41,
                27, 72, 81, 19, 81, 27, 60, 57, 55, 59, 13
            )
        )
        11 -> String(
            byteArrayOf(
                10, 29, 2, 94, 54, 77, 72, 117, 42, 56, 25, 78, 105, 94, 30, 7, 46, 44, 0, 28, 45, 86, 35, 105,
                28, 28, 95, 23, 85, 93, 49, 40, 37, 36, 71, 80, 52, 22, 8, 31, 66, 54
            )
        )
        12 -> String(
            byteArrayOf(
                1, 8, 91, 79, 53, 7, 74, 42, 47, 54, 85, 5, 119, 10, 72, 89, 121, 116, 84, 11, 123, 13, 121, 119,
                88, 81, 7, 74, 3, 71, 101, 110, 108, 99, 93, 6, 105, 90
            )
        )
        13 -> String(
            byteArrayOf(
                50, 5, 19, 79, 54, 18, 71, 46, 59, 63, 29, 23, 38, 25, 28, 7, 36, 37, 11, 70, 110, 77, 33, 102,
                8, 1, 70, 0, 16, 7, 35, 120, 44, 56, 29, 70, 113, 16, 8, 2, 71, 43, 16, 73
            )
        )
        14 -> String(
            byteArrayOf(
                46, 6, 25, 69, 54, 87, 11, 51, 49, 49, 88, 86, 103, 87, 20, 31, 105, 54, 0, 64, 61, 80, 33, 40,
                79, 1, 67, 69, 69, 2, 126
            )
        )
        15 -> String(
            byteArrayOf(
                1, 8, 91, 79, 53, 7, 74, 42, 47, 54, 85, 5, 119, 10, 72, 89, 121, 116, 84, 11, 123, 13, 121, 119,
                88, 81, 7, 74, 8, 70, 104, 106, 98, 102, 93, 3, 101, 87
            )
        )
        18 -> String(byteArrayOf(46, 40, 37, 122, 26, 39, 53, 21, 23, 4, 44))
        24 -> String(byteArrayOf(44, 6, 2, 14, 60, 24, 18, 40, 122, 32, 13, 69, 41))
        25 -> String(
            byteArrayOf(
                54, 1, 19, 14, 34, 22, 10, 63, 122, 33, 11, 82, 52, 25, 5, 31, 38, 96, 23, 93, 57, 74, 110, 41,
                9, 72, 7, 69, 88, 29, 60, 61, 38, 119, 13, 85, 50, 10, 73, 16, 71, 41, 27, 2, 62, 122, 35, 17,
                67, 47, 25, 68, 72, 58, 40, 0, 94, 34, 74, 110, 35, 14, 11, 88, 75, 16, 55, 49, 59, 61, 119, 24,
                88, 48, 27, 12, 4, 14, 45, 22, 20, 122, 53, 58, 29, 23, 53, 86, 6, 70, 105, 20, 13, 87, 110, 94,
                33, 39, 3, 72, 89, 22, 16, 6, 63, 120, 54, 54, 24, 64, 36, 16, 12, 86, 67, 42, 5, 2, 122, 41,
                60, 29, 91, 52, 74, 81, 7, 59, 96, 22, 87, 43, 93, 61, 104
            )
        )
        26 -> String(
            byteArrayOf(
                66, 1, 23, 88, 32, 87, 9, 53, 122, 39, 29, 82, 35, 74, 81, 28, 38, 96, 8, 93, 56, 92, 96
            )
        )
        else -> super.toString()
    }

    companion object {
        @JvmField
        var instance: OverlayLauncher? = null

        /**
         * Runs the tasks through the runner, then every clean-up collected meanwhile.
         * The first clean-up failure is rethrown at the end, later ones added to it as suppressed.
         */
        @JvmStatic
        suspend fun runAll(launcher: OverlayLauncher, tasks: List<*>, runner: CoroutineRunner) {
            // The list is handed to `RunAllBlock`, so whatever is added to it while the runner
            // works is run afterwards. If `runner.run` throws, no clean-up runs.
            val cleanUps = ArrayList<suspend () -> Unit>()
            runner.run(RunAllBlock(tasks, cleanUps, null))
            var failure: Throwable? = null
            // Clean-ups run in list order, and one that throws does not stop the later ones.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    // For example, if the second clean-up throws A and the third throws B, A is
                    // rethrown with B attached as suppressed.
                    val first = failure
                    if (first == null) {
                        failure = e
                    } else {
                        first.addSuppressed(e)
                    }
                }
            }
            val thrown = failure
            if (thrown != null) {
                throw thrown
            }
        }

        /** Default configuration, valid for one hour. */
        @JvmStatic
        fun defaultConfig(environment: Environment): Config {
            val sampler = Sampler(8)
            val flags = Flags(true, false, false)
            // 3,600,000 ms is 60 minutes from now.
            val expiresAt = System.currentTimeMillis() + 3600000L
            // The sampler, flags and numeric values are passed through unchanged.
            return Config(expiresAt, sampler, flags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun iconRes(type: Int): Int = when (type) {
            2 -> 2131165459
            3 -> 2131165460
            4 -> 2131165469
            5 -> 2131165461
            7 -> 2131165463
            8 -> 2131165474
            9 -> 2131165465
            11 -> 2131165473
            12 -> 2131165470
            17 -> 2131165472
            else -> 2131165458
        }

        @JvmStatic
        fun show(context: Context, parcel: AdOverlayInfoParcel, notifyOpened: Boolean) {
            // Only a parcel with `s` equal to 4 and no `c` takes the launcher path. The click
            // listener and the pending click are notified before the launch is tried.
            if (parcel.s == 4 && parcel.c == null) {
                val clickListener = parcel.b
                clickListener?.onAdClicked()
                val pendingClick = parcel.C
                pendingClick?.zzdG()
                val activity = parcel.d.zzi()
                val launcherData = parcel.a
                // The activity is used only when custom tabs are requested and `zzi()` returned
                // one. Otherwise the caller's context is used.
                val launchContext: Context =
                    if (launcherData != null && launcherData.useCustomTabs && activity != null) activity else context
                val launcher = AppState.current.overlayLauncher
                val callback = launcherData?.openCallback
                openLauncherData(launchContext, launcherData, parcel.q, callback)
                // Returns whether or not the launch succeeded, so the `AdActivity` path below
                // never runs for this kind of parcel.
                return
            }
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.u.d)
            intent.putExtra("shouldCallOnOverlayOpened", notifyOpened)
            // The parcel goes inside a one-entry Bundle, stored under the same key as the extra
            // that carries the bundle.
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            // Android requires `FLAG_ACTIVITY_NEW_TASK` when an activity is started from a context
            // that is not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val intentLauncher = AppState.current.intentLauncher
            IntentLauncher.startActivity(context, intent)
        }

        @JvmStatic
        fun startIntent(
            context: Context,
            intent: Intent,
            listener: AdListener?,
            callback: OpenCallback?,
            useCustomTabs: Boolean
        ): Boolean {
            // With custom tabs only the intent's data URI is opened, and the outcome is an integer
            // code rather than a boolean.
            if (useCustomTabs) {
                val data = intent.data
                var result: Int
                try {
                    val intentLauncher = AppState.current.intentLauncher
                    // `onLaunched` runs only if `openUri` returns without throwing.
                    result = IntentLauncher.openUri(context, data)
                    listener?.onLaunched()
                } catch (e: ActivityNotFoundException) {
                    Log.error(e.message)
                    // `ActivityNotFoundException` becomes code 6. Other exceptions propagate
                    // without reaching the callback.
                    result = 6
                }
                callback?.onResult(result)
                // Only code 5 counts as success. For example, code 5 gives `onResult(5)` and true,
                // while code 6 gives `onResult(6)` and false.
                return result == 5
            }
            // On the plain path the listener is told first, then the callback gets
            // `onOpened(true)`. A missing activity gives `onOpened(false)` and false.
            return try {
                Logger.verbose("Launching an intent: " + intent.toURI())
                val intentLauncher = AppState.current.intentLauncher
                IntentLauncher.startActivity(context, intent)
                listener?.onLaunched()
                callback?.onOpened(true)
                true
            } catch (e: ActivityNotFoundException) {
                Log.error(e.message)
                callback?.onOpened(false)
                false
            }
        }

        @JvmStatic
        fun openLauncherData(
            context: Context,
            data: LauncherData?,
            listener: AdListener?,
            callback: OpenCallback?
        ): Boolean {
            // If the flag text cannot be parsed, `flags` stays 0 and the later `addFlags` adds
            // nothing.
            var flags = 0
            val message: String
            if (data == null) {
                message = "No intent data for launcher overlay."
            } else {
                // Called with the context before any flag is read from `Settings` below.
                zzbdz.zza(context)
                val useCustomTabs = data.useCustomTabs
                val presetIntent = data.intent
                // A preset intent skips all URL, MIME, package, component and flag handling.
                if (presetIntent != null) {
                    return startIntent(context, presetIntent, listener, callback, useCustomTabs)
                }
                val intent = Intent()
                val url = data.url
                // A null or empty URL skips the whole block and ends with the "did not contain a
                // URL" error.
                if (!TextUtils.isEmpty(url)) {
                    val mimeType = data.mimeType
                    // With a MIME type, data and type are set together, since setting the data
                    // alone would clear a type set earlier.
                    val noMimeType = TextUtils.isEmpty(mimeType)
                    val uri = Uri.parse(url)
                    if (!noMimeType) {
                        intent.setDataAndType(uri, mimeType)
                    } else {
                        intent.data = uri
                    }
                    intent.action = Intent.ACTION_VIEW
                    val packageName = data.packageName
                    if (!TextUtils.isEmpty(packageName)) {
                        intent.setPackage(packageName)
                    }
                    val componentName = data.componentName
                    if (!TextUtils.isEmpty(componentName)) {
                        // The text is split at the first slash only. "com.a/com.a.Main" gives
                        // package com.a and class com.a.Main, and "p/x/y" gives class "x/y".
                        val parts = componentName.split("/", limit = 2)
                        if (parts.size < 2) {
                            Log.error("Could not parse component name from open GMSG: " + componentName)
                            // A component with no slash aborts before any launch, and neither the
                            // listener nor the callback is called.
                            return false
                        }
                        intent.setClassName(parts[0], parts[1])
                    }
                    val intentFlags = data.intentFlags
                    if (!TextUtils.isEmpty(intentFlags)) {
                        try {
                            // Expects a decimal integer, for example "268435456".
                            flags = Integer.parseInt(intentFlags)
                        } catch (e: NumberFormatException) {
                            Log.error("Could not parse intent flags.")
                        }
                        intent.addFlags(flags)
                    }
                    // The opt-out flag is checked first. When it is set, the intent gets a new
                    // task and the opt-out extra, and custom-tab preparation is skipped.
                    val optOutFlag: zzbdq = zzbdz.zzex
                    val settings = Settings.instance
                    // Each flag value is cast to Boolean, so it must be a non-null Boolean or the
                    // cast throws.
                    if (settings.flags.get(optOutFlag) as Boolean) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
                    } else {
                        val customTabsFlag: zzbdq = zzbdz.zzew
                        if (settings.flags.get(customTabsFlag) as Boolean) {
                            val intentLauncher = AppState.current.intentLauncher
                            // Runs only when opt-out is off and the custom-tabs flag is on.
                            IntentLauncher.prepareIntent(context, intent)
                        }
                    }
                    return startIntent(context, intent, listener, callback, useCustomTabs)
                }
                message = "Open GMSG did not contain a URL."
            }
            // Both failure cases only log and return false, and the callback is never told.
            Log.error(message)
            return false
        }
    }
}
