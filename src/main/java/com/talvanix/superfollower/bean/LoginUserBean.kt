/*
 * Pairs a fresh User3 result with a read-only image URL, initially empty.
 */
package com.talvanix.superfollower.bean

import com.talvanix.superfollower.greendao.User3

class LoginUserBean {

    val result = User3()
    /**
     * 头像
     */
    val trackimageurl = ""

}
