/*
 * Click listener bound to an ae target; each click passes the target and the clicked view to ae.a
 * when kind is 0, otherwise to ae.b.
 */
package app.dispatch2;

import android.view.View;

import com.inmobi.media.ae;

public final class AeClickListener implements View.OnClickListener {
    public final int kind;
    public final ae target;

    public AeClickListener(ae target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ae.a(target, view);
                return;
            default:
                ae.b(target, view);
                return;
        }
    }
}
