// Stand-in for the InMobi ads SDK (com.inmobi.sdk): only the members this app calls.
@file:Suppress("UNUSED_PARAMETER")

package com.inmobi.sdk

interface SdkInitializationListener
class InMobiSdk { companion object { @JvmStatic fun b(listener: SdkInitializationListener?, error: String?) {} } }
