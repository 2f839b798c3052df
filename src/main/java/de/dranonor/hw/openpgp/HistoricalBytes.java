package de.dranonor.hw.openpgp;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import de.dranonor.hw.transport.exceptions.HistoricalBytesException;

public class HistoricalBytes {
    private static final byte[] HEADER = new byte[] { (byte) 0x90, 0 };
    private byte[] status;
    private byte[] historicalBytes;

    /**
     * The first byte must be 0x00, which is also where the status search starts.
     */
    public HistoricalBytes(byte[] historicalBytes) throws HistoricalBytesException {
        // the category indicator byte must be 0x00
        if (historicalBytes == null || historicalBytes[0] != 0) {
            throw new HistoricalBytesException("Invalid historical bytes category indicator byte");
        }
        this.historicalBytes = historicalBytes;
        this.status = findStatusBytes(historicalBytes);
    }

    /**
     * Builds an object with no status, on which both flags are false.
     */
    public HistoricalBytes() {
        this.status = null;
    }

    // walks the compact-TLV objects between the category byte and the last byte, looking for tag 0x73
    private static byte[] findStatusBytes(byte[] historicalBytes) {
        // The window starts after the first byte and excludes the last one. For 10 input bytes it
        // covers indices 1 through 8.
        ByteBuffer buffer = ByteBuffer.wrap(historicalBytes, 1, historicalBytes.length - 2);

        while (buffer.hasRemaining()) {
            // High nibble is the tag, low nibble the length. 0x73 is tag 7 with length 3.
            byte tlvHeader = buffer.get();
            // Only the first 0x73 object is returned. Later objects are not read.
            if (tlvHeader == (byte) 0x73) {
                byte[] ret = new byte[3];
                // The tag byte 0x73 already declares length 3, so exactly three bytes follow.
                buffer.get(ret);
                return ret;
            }
            ((Buffer) buffer).position(buffer.position() + (tlvHeader & 0x0f));
        }
        // No 0x73 object was found, so both flag queries return false.
        return null;
    }

    public boolean supportsCommandChaining() {
        // Tests bit 0x80 of the third card-capabilities byte (ISO 7816-4: command chaining).
        return status != null && (status[2] & (byte) 0x80) != 0;
    }

    public boolean supportsExtendedLength() {
        return status != null && (status[2] & (byte) 0x40) != 0;
    }
}
