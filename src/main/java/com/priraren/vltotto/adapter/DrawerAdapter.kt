/*
 * Feeds a RecyclerView drawer in which each row shows one icon. The constructor's IntArray holds
 * drawable resource ids, the item count is its length, and row i is bound to the i-th id.
 */
package com.priraren.vltotto.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.lto.vltotto.R

class DrawerAdapter(menuItem: IntArray) : RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder>() {

    private var menuItems = IntArray(0)

    init {
        // Keeps the caller's array itself, not a copy, so later changes to it show up on later
        // binds.
        this.menuItems = menuItem
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): DrawerViewHolder {

        // The view type i is ignored, so every row uses the same layout.
        return createHolder(parent, i)
    }

    fun createHolder(parent: ViewGroup, i: Int): DrawerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the row to RecyclerView.
        val v = inflater.inflate(R.layout.row_drawer, parent, false)
        return DrawerViewHolder(v)
    }

    override fun onBindViewHolder(holder: DrawerViewHolder, i: Int) {
        holder.iconView.setImageResource(menuItems[i])
    }

    inner class DrawerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView

        init {
            // The view with id title in row_drawer is cast to ImageView.
            iconView = itemView.findViewById(R.id.title) as ImageView
        }
    }

}
