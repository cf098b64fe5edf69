// Stand-in for the printer vendor SDK (net.posprinter, a device SDK, not served by any registry):
// builds the command bytes to send, called when they are handed to writeDataByYouself.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
