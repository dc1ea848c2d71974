package com.cyvevel.lvshiduan.app.message

/** Callback that does nothing. */
object SysServiceMessageNoOp : () -> Unit {
    /**
     * Does nothing, for places that require a () -> Unit callback.
     */
    override fun invoke() {
    }
}
