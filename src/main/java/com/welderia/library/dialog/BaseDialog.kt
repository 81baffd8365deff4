/*
 * Builds a full-screen dialog for subclasses, which supply the layout and theme resource ids
 * through the two abstract getters.
 */
package com.welderia.library.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to a context when the dialog is created.
        val context = context!!
        val dialog = Dialog(context, getThemeResId())
        dialog.setContentView(getLayoutId())
        dialog.window!!.let {
            val layoutParams = it.attributes
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.attributes = layoutParams
        }
        return dialog
    }

    abstract fun getLayoutId(): Int
    abstract fun getThemeResId(): Int
}
