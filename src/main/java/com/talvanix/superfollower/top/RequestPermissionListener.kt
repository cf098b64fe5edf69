/*
 * Four callbacks for a permission request flow; implementers must supply all four.
 */
package com.talvanix.superfollower.top

interface RequestPermissionListener {
    fun onGuarantee()

    fun onDeny()

    fun onFinish()

    fun close()
}
