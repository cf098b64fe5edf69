// Stand-in for the printer vendor SDK's bound service (net.posprinter, a device SDK, not served by any
// registry; printers are not rebuilt). Its binder stands for the printer: connecting to a non-blank
// Bluetooth or USB address succeeds and is remembered, and every byte array written after that is kept
// in order in getWrittenData(). Connects and writes run one after another on a sending thread; the
// UiExecute callbacks come on the main thread. Writing with no connection fails.
package net.posprinter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PosprinterService extends Service {
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class PrinterBinder extends Binder implements IMyBinder {
        private volatile String address;
        private final List<byte[]> written = new ArrayList<>();

        /** The address of the connected printer, or null. */
        public String getAddress() {
            return address;
        }

        /** Every byte array written to the printer so far, in order. */
        public synchronized List<byte[]> getWrittenData() {
            return new ArrayList<>(written);
        }

        @Override
        public void connectBtPort(String address, UiExecute execute) {
            connect(address, execute);
        }

        @Override
        public void connectUsbPort(Context context, String usbPathName, UiExecute execute) {
            connect(usbPathName, execute);
        }

        @Override
        public void write(final byte[] data, final UiExecute execute) {
            SENDER.execute(() -> {
                List<byte[]> one = new ArrayList<>();
                one.add(data);
                report(send(one), execute);
            });
        }

        @Override
        public void writeDataByYouself(final UiExecute execute, final ProcessData processData) {
            List<byte[]> made = processData.processDataBeforeSend();
            final List<byte[]> data = made == null ? null : new ArrayList<>(made);
            SENDER.execute(() -> report(send(data), execute));
        }

        private void connect(final String to, final UiExecute execute) {
            SENDER.execute(() -> {
                boolean ok = to != null && !to.trim().isEmpty();
                if (ok) address = to;
                report(ok, execute);
            });
        }

        private synchronized boolean send(List<byte[]> data) {
            if (address == null) return false;
            if (data != null) {
                for (byte[] d : data) if (d != null) written.add(d);
            }
            return true;
        }

        private static void report(final boolean ok, final UiExecute execute) {
            if (execute == null) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ok) execute.onsucess();
                else execute.onfailed();
            });
        }
    }
}
