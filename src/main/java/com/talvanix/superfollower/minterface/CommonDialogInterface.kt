/*
 * Single callback that is invoked when a dialog is confirmed.
 */
package com.talvanix.superfollower.minterface

interface CommonDialogInterface {
    fun confirm()
}
