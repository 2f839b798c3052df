// Stand-in for the outside hardware security-key SDK (its transport part), which Maven Central
// does not serve: the error the tree's HistoricalBytes throws on malformed bytes.
package de.dranonor.hw.transport.exceptions;

import java.io.IOException;

public class HistoricalBytesException extends IOException {
    public HistoricalBytesException(String message) {
        super(message);
    }
}
