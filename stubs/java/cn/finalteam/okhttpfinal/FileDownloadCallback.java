// Stand-in for the OkHttpFinal library (not served by any registry): the progress callback of
// HttpRequest.download; every method runs on the main thread.
package cn.finalteam.okhttpfinal;

public abstract class FileDownloadCallback {
    public void onStart() {
    }

    /** @param progress percent done (0-100), @param networkSpeed bytes per second so far */
    public void onProgress(int progress, long networkSpeed) {
    }

    public void onDone() {
    }

    public void onFailure() {
    }
}
