/*
 * Window-focus listener that passes each focus change to Co.a with the target cast to
 * WindowFocusTarget for kind 0, or to ReactVirtualView.c with the target cast to ReactVirtualView
 * otherwise.
 */
package app.dispatch2;

import android.view.ViewTreeObserver;

import app.view.WindowFocusTarget;

import com.facebook.react.views.virtualview.ReactVirtualView;
import com.inmobi.media.Co;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final int kind;
    /**
     * Stored as Object so both kinds can share the field; a wrong class throws ClassCastException
     * only when focus changes.
     */
    public final Object target;

    public WindowFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        switch (kind) {
            case 0:
                Co.a((WindowFocusTarget) target, hasFocus);
                return;
            default:
                ReactVirtualView.c((ReactVirtualView) target, hasFocus);
                return;
        }
    }
}
