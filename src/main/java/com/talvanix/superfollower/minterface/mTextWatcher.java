/*
 * Abstract TextWatcher with empty before-change and on-change callbacks, so subclasses only
 * implement afterTextChanged.
 */
package com.talvanix.superfollower.minterface;

import android.text.TextWatcher;

/**
 * 只需要实现 afterTextChanged 的 TextWatcher
 */
public abstract class mTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
