/*
 * Touch listener that holds no target and hands each view and MotionEvent to Nh.a for kind 0 or to
 * wc.a otherwise, returning that call's result as the consumed flag.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Nh;
import com.inmobi.media.wc;

public final class TouchDispatchListener implements View.OnTouchListener {
    public final int kind;

    public TouchDispatchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                return Nh.a(view, motionEvent);
            default:
                return wc.a(view, motionEvent);
        }
    }
}
