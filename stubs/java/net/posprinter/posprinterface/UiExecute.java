// Stand-in for the printer vendor SDK (net.posprinter, a device SDK, not served by any registry):
// the callback a printer operation reports to, on the main thread (the vendor's spelling kept).
package net.posprinter.posprinterface;

public interface UiExecute {
    void onsucess();

    void onfailed();
}
