// Stand-in for the React Native serial port module (com.melihyarikkaya.rnserialport): finds and opens
// USB devices through UsbManager and sends its events to JS through the React context's device event
// emitter; no serial protocol. Only the members this app calls, plus startUsbService that registers
// the app's receiver, and its package.
package com.melihyarikkaya.rnserialport

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import app.core.ActionReceiver
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.util.concurrent.ConcurrentHashMap

class RNSerialportModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    /** Open ports by device name. */
    @JvmField val serialPorts: MutableMap<String, UsbDeviceConnection> = ConcurrentHashMap()
    private val usbManager get() = reactApplicationContext.getSystemService(Context.USB_SERVICE) as UsbManager
    private var receiver: ActionReceiver? = null
    /** Set from JS: connect to an attached device by itself, by this name (or the first one) and rate. */
    @JvmField var autoConnect = false
    @JvmField var autoConnectDeviceName: String? = null
    @JvmField var autoConnectBaudRate = 9600

    override fun getName(): String = "RNSerialport"

    /** Listens for USB and port broadcasts; they reach JS as events through ActionReceiver kind 5. */
    @ReactMethod
    fun startUsbService() {
        if (receiver != null) return
        val filter = IntentFilter()
        for (action in ACTIONS) filter.addAction(action)
        receiver = ActionReceiver(this, 5).also {
            reactApplicationContext.registerReceiver(it, filter, Context.RECEIVER_EXPORTED)
        }
    }

    /** Opens the device at once when permitted, otherwise asks the user first. */
    @ReactMethod
    fun connectDevice(deviceName: String, baudRate: Int) {
        if (receiver == null) {
            p(this, "onError", o(this, 1, "Usb service not started. Please first start Usb service!"))
            return
        }
        val device = usbManager.deviceList[deviceName]
        if (device == null) {
            p(this, "onError", o(this, 4, "No device found!"))
            return
        }
        if (usbManager.hasPermission(device)) {
            s(this, device, true)
        } else {
            val permission = Intent(ACTION_USB_PERMISSION).setPackage(reactApplicationContext.packageName)
            usbManager.requestPermission(
                device, PendingIntent.getBroadcast(reactApplicationContext, 0, permission, PendingIntent.FLAG_MUTABLE),
            )
        }
    }

    companion object {
        private const val ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"
        private const val EXTRA_DEVICE_NAME = "com.melihyarikkaya.rnserialport.USB_DEVICE_NAME"
        private val ACTIONS = arrayOf(
            UsbManager.ACTION_USB_DEVICE_ATTACHED, UsbManager.ACTION_USB_DEVICE_DETACHED, ACTION_USB_PERMISSION,
            "com.melihyarikkaya.rnserialport.USB_NOT_OPENED", "com.melihyarikkaya.rnserialport.USB_CONNECT",
            "com.felhr.usbservice.USB_DISCONNECTED", "com.felhr.usbservice.USB_PERMISSION_GRANTED",
            "com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED", "com.felhr.usbservice.USB_NOT_SUPPORTED",
        )

        /** Sends [eventName] with [data] to JS. */
        @JvmStatic
        fun p(module: RNSerialportModule, eventName: String, data: Any?) {
            module.reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(eventName, data)
        }

        /** An error for JS: {status: false, errorCode, errorMessage}. */
        @JvmStatic
        fun o(module: RNSerialportModule, code: Int, message: String): WritableMap {
            val error = Arguments.createMap()
            error.putBoolean("status", false)
            error.putInt("errorCode", code)
            error.putString("errorMessage", message)
            return error
        }

        /** Whether JS asked to connect to attached devices by itself. */
        @JvmStatic
        fun f(module: RNSerialportModule): Boolean = module.autoConnect

        /** Picks the first attached device when none was named; false when there is none. */
        @JvmStatic
        fun n(module: RNSerialportModule): Boolean {
            val devices = module.usbManager.deviceList
            if (module.autoConnectDeviceName in devices) return true
            module.autoConnectDeviceName = devices.keys.firstOrNull() ?: return false
            return true
        }

        /** The device to connect to by itself. */
        @JvmStatic
        fun h(module: RNSerialportModule): String = module.autoConnectDeviceName!!

        /** The baud rate for connecting by itself. */
        @JvmStatic
        fun g(module: RNSerialportModule): Int = module.autoConnectBaudRate

        /** Closes the port of [deviceName], if open; the caller drops its entry. */
        @JvmStatic
        fun t(module: RNSerialportModule, deviceName: String) {
            module.serialPorts[deviceName]?.close()
        }

        /** After the permission answer: opens the device and reports connected, or reports why not. */
        @JvmStatic
        fun s(module: RNSerialportModule, device: UsbDevice, granted: Boolean) {
            val context = module.reactApplicationContext
            if (!granted) {
                context.sendBroadcast(Intent("com.felhr.usbservice.USB_PERMISSION_NOT_GRANTED"))
                return
            }
            context.sendBroadcast(Intent("com.felhr.usbservice.USB_PERMISSION_GRANTED"))
            val connection = module.usbManager.openDevice(device)
            if (connection == null) {
                context.sendBroadcast(Intent("com.melihyarikkaya.rnserialport.USB_NOT_OPENED"))
                return
            }
            module.serialPorts[device.deviceName] = connection
            context.sendBroadcast(Intent("com.melihyarikkaya.rnserialport.USB_CONNECT").putExtra(EXTRA_DEVICE_NAME, device.deviceName))
        }
    }
}

class RNSerialportPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(RNSerialportModule(reactContext))
}
