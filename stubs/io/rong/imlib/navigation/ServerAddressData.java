// Stand-in for the IM SDK's ServerAddressData (the IM SDK is not used here; see README): a server
// address with its protocol type and its priority.
package io.rong.imlib.navigation;

public class ServerAddressData {
    private final String address;
    private final int type;
    private final int priority;

    public ServerAddressData(String address, int type, int priority) {
        this.address = address;
        this.type = type;
        this.priority = priority;
    }

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }
}
