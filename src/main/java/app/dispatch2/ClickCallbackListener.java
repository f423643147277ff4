/*
 * Click listener that routes each click, with its view and a stored Function1, to one of the eight
 * static Ug methods a through h, picked by kind.
 */
package app.dispatch2;

import android.view.View;

import com.inmobi.media.Ug;

import kotlin.jvm.functions.Function1;

public final class ClickCallbackListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;

    public ClickCallbackListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 6 map in order to Ug.a through Ug.g; kind 7 and any value outside that range
        // go to Ug.h.
        switch (kind) {
            case 0:
                Ug.a(callback, view);
                return;
            case 1:
                Ug.b(callback, view);
                return;
            case 2:
                Ug.c(callback, view);
                return;
            case 3:
                Ug.d(callback, view);
                return;
            case 4:
                Ug.e(callback, view);
                return;
            case 5:
                Ug.f(callback, view);
                return;
            case 6:
                Ug.g(callback, view);
                return;
            default:
                Ug.h(callback, view);
                return;
        }
    }
}
