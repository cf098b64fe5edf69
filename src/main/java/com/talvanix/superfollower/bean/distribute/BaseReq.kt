package com.talvanix.superfollower.bean.distribute

/**
 * Base of the request bodies in this package.
 */
open class BaseReq
