/*
 * Gives each holder the binding's root view; subclasses fill that view in bind.
 */
package app.listing

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T>(binding: ViewBinding)
    : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)
}
