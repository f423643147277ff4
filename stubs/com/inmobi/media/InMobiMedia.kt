// Stand-in for the InMobi ads SDK (com.inmobi.media): only the members this app calls, with empty bodies.
@file:Suppress("UNUSED_PARAMETER", "ClassName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package com.inmobi.media

import adcallbacks.AdCallbackData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.RelativeLayout
import app.adcallback.AdCallback
import app.functions.ValueProvider
import app.view.WindowFocusTarget
import assets.AssetDescriptor
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject

class A0_2 { companion object { @JvmStatic fun b(t: A0_2?): Any? = null } }

class a2_2 {
    companion object {
        @JvmStatic fun a(t: a2_2?) {}
        @JvmStatic fun b(t: a2_2?) {}
        @JvmStatic fun c(t: a2_2?) {}
        @JvmStatic fun d(t: a2_2?) {}
        @JvmStatic fun f(t: a2_2?) {}
        @JvmStatic fun e(t: a2_2?): Any? = null
        @JvmStatic fun a(t: a2_2?, c: ci?, index: Int) {}
    }
}

class a6_2
class ae { companion object { @JvmStatic fun a(t: ae?, v: View?) {}; @JvmStatic fun b(t: ae?, v: View?) {} } }
class B1_2 { companion object { @JvmStatic fun a(callback: AdCallback?, result: Any?) {} } }
class bb { companion object { @JvmStatic fun a(t: bb?): Any? = null } }
class bo { companion object { @JvmStatic fun a(config: AdConfig.WebAssetCacheConfig?, t: bo?, context: Context?) {} } }
class ca { companion object { @JvmStatic fun a(t: ca?): Any? = null; @JvmStatic fun a(t: ca?, label: String?): Any? = null } }

class ci {
    companion object {
        @JvmStatic fun b(t: ci?): Any? = null
        @JvmStatic fun c(t: ci?): Any? = null
        @JvmStatic fun d(t: ci?, s: String?) {}
        @JvmStatic fun f(): Any? = null
        @JvmStatic fun l(s: String?): Any? = null
    }
}

class Cj
class Co { companion object { @JvmStatic fun a(t: WindowFocusTarget?, hasFocus: Boolean) {} } }
class d_2 { companion object { @JvmStatic fun b(p: ValueProvider?): Any? = null } }
class D1_2 { companion object { @JvmStatic fun a(context: Context?, t: D1_2?) {} } }

class Dk {
    companion object {
        @JvmStatic fun a(t: Dk?) {}
        @JvmStatic fun b(t: Dk?) {}
        @JvmStatic fun c(t: Dk?) {}
        @JvmStatic fun a(l: l1_2?, t: Dk?, status: InMobiAdRequestStatus?) {}
        @JvmStatic fun a(t: Dk?, p: gk?) {}
        @JvmStatic fun a(t: Dk?, p: String?) {}
        @JvmStatic fun a(t: Dk?, p: InMobiAdRequestStatus?) {}
        @JvmStatic fun a(t: Dk?, p: V1_2?) {}
        @JvmStatic fun a(t: Dk?, p: AdMetaInfo?) {}
    }
}

class e_2 { companion object { @JvmStatic fun a(): Any? = null } }

class e2_2 {
    companion object {
        @JvmStatic fun a(t: e2_2?, info: AdMetaInfo?) {}
        @JvmStatic fun b(t: e2_2?, info: AdMetaInfo?) {}
        @JvmStatic fun a(t: e2_2?, value: Int) {}
    }
}

class Ed { companion object { @JvmStatic fun a(t: Ed?): Any? = null } }
class eh
class fd { companion object { @JvmStatic fun a(t: fd?): Any? = null } }
class fh { companion object { @JvmStatic fun a(f: Function1<*, *>?, t: jh?) {}; @JvmStatic fun a(f: kotlin.jvm.functions.Function1<*, *>?, t: eh?) {} } }
class g1

class gj {
    companion object {
        @JvmStatic fun a(t: gj?): Any? = null
        @JvmStatic fun b(t: gj?): Any? = null
        @JvmStatic fun c(t: gj?): Any? = null
        @JvmStatic fun d(t: gj?): Any? = null
        @JvmStatic fun e(t: gj?): Any? = null
        @JvmStatic fun f(t: gj?): Any? = null
        @JvmStatic fun g(t: gj?): Any? = null
        @JvmStatic fun h(t: gj?): Any? = null
        @JvmStatic fun i(t: gj?): Any? = null
        @JvmStatic fun j(t: gj?): Any? = null
        @JvmStatic fun k(t: gj?): Any? = null
        @JvmStatic fun l(t: gj?): Any? = null
        @JvmStatic fun m(t: gj?): Any? = null
        @JvmStatic fun n(t: gj?): Any? = null
        @JvmStatic fun o(t: gj?): Any? = null
        @JvmStatic fun p(t: gj?): Any? = null
        @JvmStatic fun q(t: gj?): Any? = null
        @JvmStatic fun r(t: gj?): Any? = null
        @JvmStatic fun s(t: gj?): Any? = null
    }
}

class gk
class h1_2 { companion object { @JvmStatic fun a(t: l1_2?, w: W_2?): Any? = null } }
class h9 { companion object { @JvmStatic fun a(): Any? = null } }
class hc { companion object { @JvmStatic fun a(t: hc?, player: MediaPlayer?, width: Int, height: Int) {} } }
class I2_2
class i3_2 { companion object { @JvmStatic fun a(s: S2_2?, t: i3_2?) {}; @JvmStatic fun b(s: S2_2?): Any? = null } }
class Ic { companion object { @JvmStatic fun a(t: Ic?): Any? = null } }
class j1_2 { companion object { @JvmStatic fun a(t: l1_2?, w: W_2?): Any? = null } }
class j4 { companion object { @JvmStatic fun a(): Any? = null } }

class j5_2 {
    companion object {
        @JvmStatic fun a(t: j5_2?, drawable: Drawable?, a1: Int, a2: Int, a3: Int, a4: Int) {}
    }
}

class J5_2 {
    companion object {
        @JvmStatic fun b(insets: WindowInsets?, context: Context?) {}
        @JvmStatic fun a(map: Map<Any?, Any?>?, context: Context?) {}
        @JvmStatic fun a(value: Int?, context: Context?) {}
    }
}

class ja {
    companion object {
        @JvmStatic fun a(t: ja?) {}
        @JvmStatic fun b(t: ja?) {}
        @JvmStatic fun c(t: ja?) {}
        @JvmStatic fun e(t: ja?) {}
        @JvmStatic fun d(t: ja?): Any? = null
        @JvmStatic fun a(t: ja?, g: g1?, context: Context?) {}
        @JvmStatic fun a(t: ja?, c: ci?, context: Context?) {}
        @JvmStatic fun a(c: ci?, t: ja?, index: Int) {}
    }
}

class jh {
    companion object {
        @JvmStatic fun a(f: Function1<*, *>?, t: jh?) {}
        @JvmStatic fun b(f: Function1<*, *>?, t: jh?) {}
        @JvmStatic fun a(t: jh?, w: Wg?): Any? = null
        @JvmStatic fun a(t: jh?, e: eh?): Any? = null
    }
}

class Jj { companion object { @JvmStatic fun a(intent: Intent?, context: Context?) {} } }

class l1_2 {
    companion object {
        @JvmStatic fun a(t: l1_2?, a: a6_2?): Any? = null
        @JvmStatic fun a(t: l1_2?, g: gk?) {}
        @JvmStatic fun a(t: l1_2?, data: AdCallbackData?, f: Function1<*, *>?) {}
    }
}

class L0_2 { companion object { @JvmStatic fun a(t: L0_2?): Any? = null } }
class lj { companion object { @JvmStatic fun a(c: Cj?, bitmap: Bitmap?) {} } }

class Ll {
    companion object {
        @JvmStatic fun a(t: Ll?): Any? = null
        @JvmStatic fun b(t: Ll?): Any? = null
        @JvmStatic fun c(t: Ll?): Any? = null
        @JvmStatic fun d(t: Ll?): Any? = null
        @JvmStatic fun e(t: Ll?): Any? = null
        @JvmStatic fun f(t: Ll?): Any? = null
        @JvmStatic fun g(t: Ll?): Any? = null
        @JvmStatic fun h(t: Ll?): Any? = null
        @JvmStatic fun i(t: Ll?): Any? = null
        @JvmStatic fun j(t: Ll?): Any? = null
        @JvmStatic fun k(t: Ll?): Any? = null
        @JvmStatic fun l(t: Ll?): Any? = null
        @JvmStatic fun m(t: Ll?): Any? = null
        @JvmStatic fun n(t: Ll?): Any? = null
    }
}

open class m9
class n9 : m9()
class Mm { companion object { @JvmStatic fun a(t: m9?, player: MediaPlayer?, percent: Int) {} } }
class n6_2 { companion object { @JvmStatic fun a(): Any? = null } }
class Nh { companion object { @JvmStatic fun a(v: View?, e: MotionEvent?): Boolean = false } }

class o6 {
    companion object {
        @JvmStatic fun a(): Any? = null
        @JvmStatic fun b(): Any? = null
        @JvmStatic fun c(): Any? = null
        @JvmStatic fun d(): Any? = null
        @JvmStatic fun e(): Any? = null
        @JvmStatic fun f(): Any? = null
    }
}

class Ok { companion object { @JvmStatic fun b(i: InMobiUnifiedIdInterface?, json: JSONObject?, error: Error?) {} } }
class q_2 { companion object { @JvmStatic fun a(context: Context?): Any? = null } }
class Q1_2 { companion object { @JvmStatic fun a(t: Q1_2?, focusChange: Int) {} } }
class Q2_2 { fun onGreatestScrollPercentageIncreased(percentage: Int, data: Bundle?) {} }

class Q5 {
    companion object {
        @JvmStatic fun a(t: Q5?, v: View?, e: MotionEvent?): Boolean = false
        @JvmStatic fun b(t: Q5?, v: View?, e: MotionEvent?): Boolean = false
        @JvmStatic fun c(t: Q5?, v: View?, e: MotionEvent?): Boolean = false
        @JvmStatic fun d(t: Q5?, v: View?, e: MotionEvent?): Boolean = false
    }
}

class S2_2
class Sn { companion object { @JvmStatic fun a(t: Sn?): Any? = null; @JvmStatic fun b(t: Sn?): Any? = null } }
class Tg { companion object { @JvmStatic fun a(context: Context?, enabled: Boolean) {} } }
class ti { companion object { @JvmStatic fun a(): Any? = null } }
class tj { companion object { @JvmStatic fun a(w: wj?, view: ImageView?, asset: AssetDescriptor?) {} } }
class U_2 { companion object { @JvmStatic fun b(t: U_2?): Any? = null; @JvmStatic fun c(t: U_2?): Any? = null } }
class Ud { companion object { @JvmStatic fun a(t: Ud?, player: MediaPlayer?, width: Int, height: Int) {} } }

class Ug {
    companion object {
        @JvmStatic fun a(f: Function1<*, *>?, v: View?) {}
        @JvmStatic fun b(f: Function1<*, *>?, v: View?) {}
        @JvmStatic fun c(f: Function1<*, *>?, v: View?) {}
        @JvmStatic fun d(f: Function1<*, *>?, v: View?) {}
        @JvmStatic fun e(f: Function1<*, *>?, v: View?) {}
        @JvmStatic fun f(f: Function1<*, *>?, v: View?) {}
        @JvmStatic fun g(f: Function1<*, *>?, v: View?) {}
        @JvmStatic fun h(f: Function1<*, *>?, v: View?) {}
    }
}

class V1_2
class V5_2 { companion object { @JvmStatic fun a(t: V5_2?): Any? = null } }
class v9 { companion object { @JvmStatic fun b(): Any? = null } }

class va {
    companion object {
        @JvmStatic fun a(t: va?, value: Int) {}
        @JvmStatic fun a(t: va?, enabled: Boolean, label: String?) {}
        @JvmStatic fun b(t: va?, enabled: Boolean, label: String?) {}
        @JvmStatic fun a(c: ci?, t: va?, s: String?) {}
    }
}

class vh { companion object { @JvmStatic fun a(): Any? = null } }
class vo
class W_2

class W1_2 {
    companion object {
        @JvmStatic fun a(t: W1_2?, info: AdMetaInfo?) {}
        @JvmStatic fun b(t: W1_2?, info: AdMetaInfo?) {}
        @JvmStatic fun a(t: W1_2?, layout: RelativeLayout?) {}
    }
}

class w3_2 { companion object { @JvmStatic fun b(): Any? = null } }
class wc { companion object { @JvmStatic fun a(v: View?, e: MotionEvent?): Boolean = false } }
class Wg
class wj
class Wm { companion object { @JvmStatic fun a(t: Wm?): Any? = null } }

class x5_2 {
    companion object {
        @JvmStatic fun a(): Any? = null
        @JvmStatic fun A(): Any? = null
        @JvmStatic fun b(): Any? = null
        @JvmStatic fun B(): Any? = null
        @JvmStatic fun c(): Any? = null
    }
}

class xc { companion object { @JvmStatic fun a(i: I2_2?, t: xc?) {} } }
class y2_2 { companion object { @JvmStatic fun a(t: y2_2?): Any? = null } }
class y3_2 { companion object { @JvmStatic fun a(t: y3_2?, group: ViewGroup?, v: vo?) {} } }
class yb { companion object { @JvmStatic fun a(): Any? = null } }
class za { companion object { @JvmStatic fun a(): Any? = null } }
class zc { companion object { @JvmStatic fun b(): Any? = null; @JvmStatic fun d(): Any? = null } }
