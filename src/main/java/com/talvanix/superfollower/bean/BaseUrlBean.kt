package com.talvanix.superfollower.bean

/**
 * A back-end address that the back door screen offers: who it belongs to and host:port.
 */
class BaseUrlBean(var name: String, var address: String)
