/*
 * Confirmation callback that passes one Int value back to its caller.
 */
package com.talvanix.superfollower.minterface

interface NumberEditDialogInterface {
     fun confirm(trim: Int)
}
