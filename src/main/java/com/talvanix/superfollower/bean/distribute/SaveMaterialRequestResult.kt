/*
 * Holds one material entry that callers can read but not assign; it starts as null.
 */
package com.talvanix.superfollower.bean.distribute

class SaveMaterialRequestResult {
    var result: SaveMaterialRequest? = null
        private set
}
