/*
 * Subclasses Gson's TypeToken so each instance records the type argument T given in its
 * superclass.
 */
package com.talvanix.superfollower.activity.view.home.store

import com.google.gson.reflect.TypeToken

class DirectWarehousingActivityGenericTypeClosure<T> : TypeToken<T>()
