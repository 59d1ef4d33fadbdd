/*
 * An EditText that calls its registered callbacks after a paste from the text context menu.
 */
package com.zallevex.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zallevex.view.Callback
import java.util.ArrayList

class MonitoringEditText(context: Context, set: AttributeSet?) :
    AppCompatEditText(context, set) {
    private var listeners: ArrayList<Callback>? = ArrayList()

    private fun notifyListeners() {
        for (listener in listeners!!) listener.invoke()
    }

    fun addListener(listener: Callback) {
        try {
            if (listeners != null) {
                listeners!!.add(listener)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // super runs first, so callbacks see the text with the pasted content already in place.
        // The result is returned unchanged, and other menu items notify no one.
        val consumeIt = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste)
            notifyListeners()
        return consumeIt
    }
}
