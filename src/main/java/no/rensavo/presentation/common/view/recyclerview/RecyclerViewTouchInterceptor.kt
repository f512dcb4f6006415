package no.rensavo.presentation.common.view.recyclerview

/**
 * Item touch listener that takes every touch of the list it is added to, so its items can be
 * neither tapped nor scrolled while it is there.
 */
typealias RecyclerViewTouchInterceptor = app.ui.recycler.NoOpRecyclerTouchListener
