/*
 * Shows or hides the server viewer's search layout around an animation. Kind 0 makes it visible as
 * the animation starts, so a show animation plays on a visible view. Any other kind makes it
 * invisible once the animation ends, so a hide animation finishes before the view disappears.
 */
package app.serverlist;

import android.view.animation.Animation;

import bindings.ServerViewerBinding;

public final class AnimationCallback implements Animation.AnimationListener {
    public final int kind;
    public final ServerViewerBinding binding;

    public AnimationCallback(ServerViewerBinding serverViewerBinding, int i) {
        this.kind = i;
        this.binding = serverViewerBinding;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // 4 is View.INVISIBLE, so the layout still keeps its space.
                this.binding.searchLayout.setVisibility(4);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                // 0 is View.VISIBLE.
                this.binding.searchLayout.setVisibility(0);
                return;
            default:
                return;
        }
    }
}
