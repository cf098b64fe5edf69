/*
 * Declares an empty Serializable type with no fields or behaviour of its own.
 */
package com.talvanix.superfollower.bean;

import java.io.Serializable;

public class ContractHistoryDTO implements Serializable {
}
