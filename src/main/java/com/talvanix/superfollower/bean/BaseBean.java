/*
 * Declares an empty class with no fields and no methods.
 */
package com.talvanix.superfollower.bean;

public class BaseBean {
}
