// Stand-in for the xUtils 2 library (not served by any registry): carries a finished request's result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
