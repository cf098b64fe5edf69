/*
 * Wraps one Result, created eagerly so result is never null.
 */
package com.talvanix.superfollower.bean

class TaskBean{
    var result: Result = Result()
}
