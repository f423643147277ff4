/*
 * Touch listener bound to a Q5 target that forwards each view and MotionEvent to one of four
 * static Q5 methods chosen by kind, and returns that method's result as the consumed flag.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Q5;

public final class TouchEventForwarder implements View.OnTouchListener {
    public final int kind;
    public final Q5 target;

    public TouchEventForwarder(Q5 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Kind 0 maps to d, 1 to a, 2 to b, and anything else to c.
        switch (kind) {
            case 0:
                return Q5.d(target, view, motionEvent);
            case 1:
                return Q5.a(target, view, motionEvent);
            case 2:
                return Q5.b(target, view, motionEvent);
            default:
                return Q5.c(target, view, motionEvent);
        }
    }
}
