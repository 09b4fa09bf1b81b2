/*
 * Binds withdrawal appeal records to list rows. getView inflates a row or reuses a recycled one,
 * with its four TextViews kept in a ViewHolder in the view's tag. It then turns one appeal's
 * isGiven flag into a status word and copies the amount, number and date into the row.
 */
package com.priraren.vltotto.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import app.lto.vltotto.R

import com.priraren.vltotto.model.WithdrawAppealResponse

class AdapterHistory(
    context: Context, private val layoutId: Int,
    private val histlist: ArrayList<WithdrawAppealResponse>
) : ArrayAdapter<WithdrawAppealResponse>(context, layoutId, histlist) {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    lateinit var holder: ViewHolder

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View

        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(layoutId, null)
            holder.statusView = view.findViewById(R.id.txt_status) as TextView
            holder.amountView = view.findViewById(R.id.txt_amount) as TextView
            holder.numberView = view.findViewById(R.id.txt_number) as TextView
            holder.dateView = view.findViewById(R.id.txt_date) as TextView
            view.tag = holder
        } else {
            view = convertView
            // For a recycled row, the holder is the one tagged when that row was first inflated.
            holder = view.tag as ViewHolder
        }

        // Row n reads appealList[n] of histlist[n], and isGiven must be non-null. "true" in any
        // letter case gives Success, "false" gives Pending, and any other value sets no status
        // text.
        if (histlist[position].appealList[position].isGiven!!.equals("true", ignoreCase = true)) {
            holder.statusView!!.text = "Success"
        }
        if (histlist[position].appealList[position].isGiven!!.equals("false", ignoreCase = true)) {
            holder.statusView!!.text = "Pending"
        }

        // requestAmount must be non-null; a value of "500" is shown as "500 Rs".
        holder.amountView!!.text = histlist[position].appealList[position].requestAmount!! + " Rs"
        holder.numberView!!.text = histlist[position].appealList[position].number
        holder.dateView!!.text = histlist[position].appealList[position].date

        return view
    }

    inner class ViewHolder {
        var statusView: TextView? = null
        var amountView: TextView? = null
        var dateView: TextView? = null
        var numberView: TextView? = null
    }
}
