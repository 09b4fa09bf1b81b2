/*
 * Shows one note per row from a list of NotificationResponse items. getView inflates a row and
 * keeps its single TextView in a ViewHolder in the tag, or reuses a recycled row together with its
 * holder.
 */
package com.priraren.vltotto.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import app.lto.vltotto.R

import com.priraren.vltotto.model.NotificationResponse

class AdapterNotification(
    context: Context, private val layoutId: Int,
    private val notificationlist: ArrayList<NotificationResponse>
) : ArrayAdapter<NotificationResponse>(context, layoutId, notificationlist) {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    lateinit var holder: ViewHolder

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View

        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(layoutId, null)
            holder.newsView = view.findViewById(R.id.tv_news) as TextView


            // The tag lets recycled rows skip the findViewById lookup.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // Row n shows the note of entry n in notificationlist[n].notifications, which must be
        // non-null and hold at least n+1 entries.
        holder.newsView!!.text = notificationlist[position].notifications!![position].note

        return view
    }

    inner class ViewHolder {
        var newsView: TextView? = null
    }
}
