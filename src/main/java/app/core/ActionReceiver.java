/*
 * Routes each broadcast to one of many unrelated handlers, chosen by the kind fixed at
 * construction, with target holding the single object that branch works on. Each branch casts
 * target to its own type, so kind and target must be paired correctly when the receiver is built.
 * Some branches act directly, while others only hand work to a handler, executor or background
 * runner. The kind 0 branch is the only one that unregisters itself: it waits for connectivity,
 * hands its task on once, then drops target.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.telephony.TelephonyManager;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.V0_2;
import androidx.media3.exoplayer.V_2;

import audio.AudioSupport;
import connectivity.LoadTracker;
import connectivity.NetworkMonitor;
import devices.RoutedDevice;
import events.BroadcastListener;
import events.ListenerTask;
import handlers.NetworkChangeHandler;
import receiving.IntentHandler;
import requests.LoadRequest;
import tasks.DispatchRunnable;
import threading.MainHandlerHolder;
import util.CollectionUtils;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.w0_2;
import com.google.android.gms.internal.ads.Nd;
import com.google.android.gms.internal.ads.V6_2;
import com.google.android.gms.internal.ads.X0_2;
import com.google.android.gms.internal.ads.Xc;
import com.google.android.gms.internal.ads.zzawe;
import com.google.android.gms.internal.ads.zzayk;
import com.google.android.gms.internal.ads.zzdl;
import com.google.android.gms.internal.ads.zzed;
import com.google.android.gms.internal.ads.zzfmr;
import com.google.android.gms.internal.ads.zzoz;
import com.google.android.gms.internal.ads.zzpe;
import com.google.android.gms.internal.pal.zzeb;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melihyarikkaya.rnserialport.RNSerialportModule;

import java.util.Iterator;
import java.util.Objects;

public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Chooses the onReceive branch: values 0 to 16 have their own cases, and any other value falls
     * to the default audio branch.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on; its runtime type must match kind or onReceive
     * throws ClassCastException. Kind 0 sets it to null after handling, which turns later
     * broadcasts into no-ops.
     */
    public Object target;

    /**
     * Leaves target null with kind 0, so onReceive returns at its null check until target is
     * assigned, and register() needs target to be a MessagingSyncTask first.
     */
    public ActionReceiver() {
        this.kind = 0;
    }

    public ActionReceiver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Fixes kind 12, whose branch reacts to screen on and off actions; requireNonNull makes a null
     * tracker fail here at construction instead of at the first broadcast.
     */
    public ActionReceiver(zzfmr tracker) {
        this.kind = 12;
        Objects.requireNonNull(tracker);
        this.target = tracker;
    }

    /**
     * Fixes kind 13 and stores only the listener as target.
     */
    public ActionReceiver(Nd nd, zzdl listener) {
        this.kind = 13;
        this.target = listener;
    }

    /**
     * Only valid when target is a MessagingSyncTask, as for kind 0; with any other target the cast
     * throws. The kind 0 branch of onReceive undoes this registration once connectivity returns.
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((FirebaseMessaging) ((MessagingSyncTask) this.target).messaging).b.registerReceiver(this, intentFilter);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                Object obj = this.target;
                // A null target means this receiver already handled a reconnect and unregistered;
                // without connectivity it keeps waiting for the next change broadcast.
                if (obj == null || !((MessagingSyncTask) obj).hasConnectivity()) {
                    return;
                }
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) ((MessagingSyncTask) this.target).messaging;
                Objects.requireNonNull(firebaseMessaging);
                // The task is handed to FirebaseMessaging.b with 0L, then the receiver unregisters
                // and clears target so it acts at most once; a broadcast already queued still
                // meets the null check and returns.
                FirebaseMessaging.b((MessagingSyncTask) this.target, 0L);
                firebaseMessaging.b.unregisterReceiver(this);
                this.target = null;
                return;
            case 1:
                // The listener task is posted to the main handler rather than run inline inside
                // onReceive.
                MainHandlerHolder.get().handler.post(new ListenerTask((BroadcastListener) this.target, 1));
                return;
            case 2:
                NetworkMonitor monitor = (NetworkMonitor) this.target;
                // Keeps the previous state so only a real flip from offline to online, or back,
                // does anything; repeated broadcasts with no change return at once.
                boolean wasConnected = monitor.connected;
                monitor.connected = NetworkMonitor.isConnected(context);
                if (wasConnected != monitor.connected) {
                    boolean connected = monitor.connected;
                    NetworkChangeHandler changeHandler = monitor.listener;
                    if (connected) {
                        // Restart the requests that did not finish while offline.
                        synchronized (((com.bumptech.glide.o) changeHandler.lock)) {
                            // Holding the handler's lock keeps the tracker's lists stable while
                            // requests are restarted; the loop walks the result of
                            // CollectionUtils.snapshot rather than tracker.requests itself.
                            LoadTracker tracker = (LoadTracker) changeHandler.tracker;
                            Iterator it = CollectionUtils.snapshot(tracker.requests).iterator();
                            while (it.hasNext()) {
                                LoadRequest request = (LoadRequest) it.next();
                                // Finished and already cleared requests are skipped, and every
                                // other one is cleared first, then queued in pendingRequests while
                                // the tracker is paused or begun at once otherwise. For example,
                                // with three requests, one complete, one cleared and one in
                                // progress, only the third is restarted.
                                if (!request.isComplete() && !request.isCleared()) {
                                    request.clear();
                                    if (tracker.paused) {
                                        tracker.pendingRequests.add(request);
                                    } else {
                                        request.begin();
                                    }
                                }
                            }
                        }
                        return;
                    }
                    // Going offline changes nothing here beyond checking that the handler is not
                    // null.
                    Objects.requireNonNull(changeHandler);
                    return;
                }
                return;
            case 3:
                // A null intent is ignored; otherwise the intent goes to the handler unchanged.
                if (intent != null) {
                    ((IntentHandler) this.target).handleIntent(intent);
                    return;
                }
                return;
            case 4:
                ((V0_2) this.target).c.runInBackground(new V_2(this, 4));
                return;
            case 5:
                RNSerialportModule serialModule = (RNSerialportModule) this.target;
                // First maps the action string to an index, then dispatches on that index; actions
                // not listed give -1 and are ignored.
                String action = intent.getAction();
                int actionIndex;
                switch (action) {
                    case "android.hardware.usb.action.USB_DEVICE_ATTACHED":
                        actionIndex = 0;
                        break;
                    case "com.melihyarikkaya.rnserialport.USB_NOT_OPENED":
                        actionIndex = 1;
                        break;
                    case "android.hardware.usb.action.USB_DEVICE_DETACHED":
                        actionIndex = 2;
                        break;
                    case "com.felhr.usbservice.USB_DISCONNECTED":
                        actionIndex = 3;
                        break;
                    case "com.felhr.usbservice.USB_PERMISSION_GRANTED":
                        actionIndex = 4;
                        break;
                    case "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED":
                        actionIndex = 5;
                        break;
                    case "com.melihyarikkaya.rnserialport.USB_CONNECT":
                        actionIndex = 6;
                        break;
                    case "com.android.example.USB_PERMISSION":
                        actionIndex = 7;
                        break;
                    case "com.felhr.usbservice.USB_NOT_SUPPORTED":
                        actionIndex = 8;
                        break;
                    default:
                        actionIndex = -1;
                        break;
                }
                // Example: USB_DEVICE_DETACHED maps to 2, which emits onDeviceDetached with the
                // device name, passes that name to t and removes it from serialPorts. Branches
                // that read extras return without doing anything when the intent has no extras.
                switch (actionIndex) {
                    case 0:
                        if (intent.getExtras() != null) {
                            RNSerialportModule.p(serialModule, "onDeviceAttached", ((UsbDevice) intent.getExtras().getParcelable("device")).getDeviceName());
                            // After reporting the attach, the module connects with the values from
                            // h and g only when both f and n return true.
                            if (RNSerialportModule.f(serialModule) && RNSerialportModule.n(serialModule)) {
                                serialModule.connectDevice(RNSerialportModule.h(serialModule), RNSerialportModule.g(serialModule));
                            }
                            return;
                        }
                        return;
                    case 1:
                        // The three error branches differ only in the code and message given to o:
                        // 5 when the port cannot be opened, 11 when permission is refused, 16 for
                        // an unsupported device.
                        RNSerialportModule.p(serialModule, "onError", RNSerialportModule.o(serialModule, 5, "Could not open Serial Port!"));
                        return;
                    case 2:
                        if (intent.getExtras() != null) {
                            String deviceName = ((UsbDevice) intent.getExtras().getParcelable("device")).getDeviceName();
                            RNSerialportModule.p(serialModule, "onDeviceDetached", deviceName);
                            RNSerialportModule.t(serialModule, deviceName);
                            serialModule.serialPorts.remove(deviceName);
                            return;
                        }
                        return;
                    case 3:
                        if (intent.getExtras() != null) {
                            RNSerialportModule.p(serialModule, "onDisconnected", intent.getExtras().getString("com.melihyarikkaya.rnserialport.USB_DEVICE_NAME"));
                            return;
                        }
                        return;
                    case 4:
                        RNSerialportModule.p(serialModule, "onUsbPermissionGranted", null);
                        return;
                    case 5:
                        RNSerialportModule.p(serialModule, "onError", RNSerialportModule.o(serialModule, 11, "User did not allow to connect"));
                        return;
                    case 6:
                        if (intent.getExtras() != null) {
                            RNSerialportModule.p(serialModule, "onConnected", intent.getExtras().getString("com.melihyarikkaya.rnserialport.USB_DEVICE_NAME"));
                            return;
                        }
                        return;
                    case 7:
                        if (intent.getExtras() != null) {
                            // Passes the device and the permission flag to s; getBoolean yields
                            // false when the permission extra is missing.
                            RNSerialportModule.s(serialModule, (UsbDevice) intent.getExtras().getParcelable("device"), intent.getExtras().getBoolean("permission"));
                            return;
                        }
                        return;
                    case 8:
                        RNSerialportModule.p(serialModule, "onError", RNSerialportModule.o(serialModule, 16, "Device not supported"));
                        return;
                    default:
                        return;
                }
            case 6:
                w0_2 eventSource = (w0_2) this.target;
                // Only posts a DispatchRunnable with value 19 through the target's b, so no work
                // happens inside onReceive itself.
                eventSource.b.post(new DispatchRunnable(eventSource, 19));
                return;
            case 7:
                // Ignores the sticky value replayed at registration, so capabilities are pushed
                // only on later changes; the same guard appears in kind 14 and the default branch.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                ((AudioCapabilitiesReceiver) this.target).onNewAudioCapabilities(AudioCapabilities.getCapabilities(context, intent));
                return;
            case 8:
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) this.target;
                int networkTypeFromConnectivityManager = NetworkTypeObserver.getNetworkTypeFromConnectivityManager(context);
                // On API 31 and above, network type 5 from the connectivity manager is refined
                // through a telephony callback that is registered and then unregistered straight
                // away; if either call throws a RuntimeException, type 5 is reported as is. Below
                // API 31, or for any other type, the connectivity manager's value is reported
                // directly.
                if (Util.SDK_INT >= 31 && networkTypeFromConnectivityManager == 5) {
                    try {
                        TelephonyManager telephonyManager = Assertions.checkNotNull((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                        com.google.android.exoplayer2.util.m_2 callback = new com.google.android.exoplayer2.util.m_2(networkTypeObserver, 0);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                        return;
                    } catch (RuntimeException e) {
                        networkTypeObserver.updateNetworkType(5);
                        return;
                    }
                }
                networkTypeObserver.updateNetworkType(networkTypeFromConnectivityManager);
                return;
            case 9:
                ((zzawe) this.target).c();
                return;
            case 10:
                ((zzayk) this.target).d(3);
                return;
            case 11:
                ((zzed) this.target).a.execute(new com.google.android.gms.internal.play_billing.B_2(28, this, context));
                return;
            case 12:
                zzfmr screenTracker = (zzfmr) this.target;
                // Only SCREEN_OFF and SCREEN_ON change state, passing true or false respectively
                // to a and storing the same flag in b; any other action is ignored.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    screenTracker.a(true, screenTracker.c);
                    screenTracker.b = true;
                    return;
                } else {
                    if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                        screenTracker.a(false, screenTracker.c);
                        screenTracker.b = false;
                        return;
                    }
                    return;
                }
            case 13:
                // Comparing from the literal side means a null action is simply ignored; only
                // AUDIO_BECOMING_NOISY reaches the listener.
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    ((zzdl) this.target).c(new X0_2(9));
                    return;
                }
                return;
            case 14:
                if (isInitialStickyBroadcast()) {
                    return;
                }
                zzpe audioState = (zzpe) this.target;
                // The new value is built from the context, the intent and the target's i and h
                // fields, then passed back to the target through b.
                audioState.b(zzoz.b(context, intent, audioState.i, audioState.h));
                return;
            case 15:
                ((zzeb) this.target).c();
                return;
            case 16:
                ((Xc) this.target).g();
                return;
            default:
                // Reached for every kind outside 0 to 16; after skipping the sticky replay it
                // builds the audio support from the intent, the target's l as AudioAttributes and
                // k as RoutedDevice, and hands it to a.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                V6_2 audioSource = (V6_2) this.target;
                audioSource.a(AudioSupport.fromIntent(context, intent, (AudioAttributes) audioSource.l, (RoutedDevice) audioSource.k));
                return;
        }
    }
}
