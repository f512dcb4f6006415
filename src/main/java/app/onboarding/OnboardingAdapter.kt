/*
 * Adapts onboarding pages to a RecyclerView, but its initializer always throws
 * IllegalStateException, so no instance can be created and no other member ever runs. The view
 * holder creation shows the intended flow: each inflated page receives the configured top margin
 * on its title, and the holder binds title, subtitle and an optional image from
 * OnboardingViewData.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content3.OnboardingViewData
import app.listing.BaseViewHolder
import app.ui.binding.ItemOnboardingBinding
import viewdata.ViewDataProvider

class OnboardingAdapter(@Suppress("UNUSED_PARAMETER") config: ViewDataProvider, private val topMargin: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        throw IllegalStateException("Onboarding isn't supported for this flavor")
    }

    override fun getItemCount(): Int = throw NullPointerException()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val lp = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topMargin
        // Reassigning the layout params makes the view request a new layout, so the changed margin
        // takes effect.
        binding.tvTitle.layoutParams = lp
        return OnboardingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OnboardingViewHolder
        throw NullPointerException()
    }

    inner class OnboardingViewHolder(val binding: ItemOnboardingBinding) : BaseViewHolder<Any>(binding) {

        override fun bind(item: Any) {
            item as OnboardingViewData
            binding.tvTitle.setText(item.titleRes)
            binding.tvSubtitle.setText(item.subtitleRes)
            // When imageRes is null the image view is not cleared, so a recycled holder keeps
            // whatever image it showed before.
            item.imageRes?.let { binding.ivOnboarding.setImageResource(it) }
        }
    }
}
