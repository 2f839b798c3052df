// Stand-in for the outside NFC sweet-spot data library (not served by Maven Central): where on the
// back of each phone model the NFC antenna sits. Its table of models can't be had, so no model is
// known and callers fall back to their default position.
package de.dranonor.sweetspot;

import android.util.Pair;

public final class NfcSweetspotData {
    private NfcSweetspotData() {
    }

    /**
     * @return the antenna position as fractions (x, y) of the phone's back for this build's model,
     * or null when the model is not known
     */
    public static Pair<Double, Double> getSweetspotForBuildModel() {
        return null;
    }
}
