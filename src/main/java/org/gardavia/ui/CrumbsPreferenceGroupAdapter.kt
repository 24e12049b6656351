/*
 * A preference list adapter that shows summaries without truncation and flashes one row with the
 * theme's highlight color, at most once per adapter. The flash starts when the row at
 * highlightPosition is first bound. It pulses from transparent to the highlight color three times
 * and then clears the background.
 */
package org.gardavia.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import org.galvovo.browser.beta.R

internal class CrumbsPreferenceGroupAdapter(
    screen: PreferenceScreen,
    private val highlightPosition: Int?
  ) : PreferenceGroupAdapter(screen) {


    /**
     * Keeps the flash from restarting when the row is bound again, for example after it scrolls
     * back into view.
     */
    private var highlightRequested = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        // Let summaries show in full instead of being cut off
        holder.findViewById(android.R.id.summary)?.let {
            (it as? TextView)?.apply {
                maxLines = Int.MAX_VALUE
                isVerticalScrollBarEnabled = false
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // A null highlightPosition turns highlighting off.
        if (highlightPosition != null && position == highlightPosition && highlightRequested.not()) {
            highlightRequested = true
            val context = holder.itemView.context
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.crumbsHighlightColor, typedValue, true)
            // An alpha of 50 out of 255 gives a faint tint, about 20% opacity.
            val alphaColor =
              ColorUtils.setAlphaComponent(typedValue.data, 50)

            val animator = ValueAnimator.ofObject(ArgbEvaluator(), Color.TRANSPARENT, alphaColor)
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 500
            animator.repeatMode = ValueAnimator.RESTART
            // With repeatCount 2 there are three runs of 500 ms, 1.5 s in total. RESTART starts
            // each run again from transparent.
            animator.repeatCount = 2

            animator.addUpdateListener { valueAnimator ->
                holder.itemView.setBackgroundColor(valueAnimator.animatedValue as Int)
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Clears the background so the row ends transparent instead of keeping the tint.
                override fun onAnimationEnd(animation: Animator) {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            animator.start()
        }
    }
}
