/*
 * Fills ListView rows from a list of ChildListResponse items. getView either inflates the row
 * layout or reuses a recycled row, keeping its four TextViews in a ViewHolder stored in the view's
 * tag, then copies one child record's fields into them.
 */
package com.priraren.vltotto.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import app.lto.vltotto.R

import com.priraren.vltotto.model.ChildListResponse

class AdapterGroup(
    context: Context, private val layoutId: Int,
    private val grplist: ArrayList<ChildListResponse>
) : ArrayAdapter<ChildListResponse>(context, layoutId, grplist) {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Reassigned on every getView call before it is read, so it refers to the holder of the row
     * being bound.
     */
    lateinit var holder: ViewHolder

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View

        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(layoutId, null)
            holder.numberView = view.findViewById(R.id.txt_number) as TextView
            holder.nameView = view.findViewById(R.id.txt_name) as TextView
            holder.countView = view.findViewById(R.id.txt_count) as TextView
            holder.idView = view.findViewById(R.id.txt_id) as TextView
            // Storing the holder in the tag lets the else branch get a recycled row's TextViews
            // without searching the layout again.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }


        // Row n reads entry n of element n's childrenList, so that list must be non-null and hold
        // at least n+1 entries; position 2 reads grplist[2].childrenList[2].
        holder.numberView!!.text = grplist[position].childrenList!![position].signinId
        holder.nameView!!.text = grplist[position].childrenList!![position].userName
        // countView and idView both show the same child value.
        holder.countView!!.text = grplist[position].childrenList!![position].child
        holder.idView!!.text = grplist[position].childrenList!![position].child


        return view
    }

    inner class ViewHolder {
        var numberView: TextView? = null
        var nameView: TextView? = null
        var countView: TextView? = null
        var idView: TextView? = null
    }
}
