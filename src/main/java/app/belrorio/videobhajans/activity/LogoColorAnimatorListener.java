/*
 * Second half of the header logo swap in OffersActivity. When the shrink animation ends, it paints
 * the background and icon for the new page and then starts the grow set it was given, so the swap
 * happens while the logo is scaled to zero.
 */
package app.belrorio.videobhajans.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

class LogoColorAnimatorListener extends AnimatorListenerAdapter {
    final OffersActivity activity;
    final int color;
    final Drawable drawable;
    final AnimatorSet animatorSet;

    LogoColorAnimatorListener(OffersActivity activity, int color, Drawable drawable, AnimatorSet animatorSet) {
        super();
        this.activity = activity;
        this.color = color;
        this.drawable = drawable;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ((GradientDrawable)activity.headerLogo.getBackground()).setColor(color);
        activity.headerLogoImage.setImageDrawable(drawable);
        animatorSet.start();
    }
}
