package com.priraren.vltotto.act

import com.priraren.vltotto.dialogs.DialogCallback

/**
 * Used as the Cancel listener of the exit dialog in NewsActivity.
 */
class ExitDialogListener internal constructor() : DialogCallback {

    // Cancelling the exit dialog needs no further action
    override fun onClick() {

    }
}
