package app.http;

import android.net.Network;

/** Told by {@link NetworkSwitcher} whether the cellular network could be had. */
public interface NetworkReadyListener {
    /** The cellular network, or null where the default route now goes over it. */
    void onAvailable(Network network);

    void onUnavailable();
}
