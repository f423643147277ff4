/*
 * ValueProvider with no target that returns a value from one of thirty static methods, selected by
 * the kind fixed at construction. Each invoke calls the chosen method again, so whether a shared
 * or fresh value comes back depends on that method; kind 24 alone constructs a new object
 * directly.
 */
package app.dispatch2;

import app.common.ConfiguredValue;
import app.functions.ValueProvider;

import com.facebook.react.DebugCorePackage;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.ReactYogaConfigProvider;
import com.facebook.react.uimanager.YogaNodePool;
import com.facebook.react.views.modal.ReactModalHostView;
import com.inmobi.media.ci;
import com.inmobi.media.h9;
import com.inmobi.media.j4;
import com.inmobi.media.n6_2;
import com.inmobi.media.o6;
import com.inmobi.media.ti;
import com.inmobi.media.v9;
import com.inmobi.media.vh;
import com.inmobi.media.w3_2;
import com.inmobi.media.x5_2;
import com.inmobi.media.yb;
import com.inmobi.media.za;
import com.inmobi.media.zc;

public final class ServiceFactorySupplier implements ValueProvider {
    public final int kind;

    public ServiceFactorySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 23 call static methods on the imported media classes, grouped by class: 5 to
        // 10 cover six o6 methods, and 15 to 19 cover five x5_2 methods.
        switch (kind) {
            case 0:
                return ci.f();
            case 1:
                return com.inmobi.media.e_2.a();
            case 2:
                return h9.a();
            case 3:
                return j4.a();
            case 4:
                return n6_2.a();
            case 5:
                return o6.a();
            case 6:
                return o6.c();
            case 7:
                return o6.e();
            case 8:
                return o6.b();
            case 9:
                return o6.d();
            case 10:
                return o6.f();
            case 11:
                return ti.a();
            case 12:
                return v9.b();
            case 13:
                return vh.a();
            case 14:
                return w3_2.b();
            case 15:
                return x5_2.c();
            case 16:
                return x5_2.a();
            case 17:
                return x5_2.A();
            case 18:
                return x5_2.b();
            case 19:
                return x5_2.B();
            case 20:
                return yb.a();
            case 21:
                return za.a();
            case 22:
                return zc.d();
            case 23:
                return zc.b();
            case 24:
                // Kind 24 builds a new ConfiguredValue with the fixed argument 12 on every call.
                return new ConfiguredValue(12);
            // Kinds 25 to 28 call static helpers on React Native classes.
            case 25:
                return DebugCorePackage.b();
            case 26:
                return UiThreadUtil.a();
            case 27:
                return ReactYogaConfigProvider.a();
            case 28:
                return YogaNodePool.a();
            // Kind 29 and every value outside 0 to 28 return DialogRootViewGroup.c().
            default:
                return ReactModalHostView.DialogRootViewGroup.c();
        }
    }
}
