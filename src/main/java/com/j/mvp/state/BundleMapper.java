package com.j.mvp.state;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts a presenter's saved state (a map of serializable values) to and from the Bundle that
 * the activity or fragment keeps.
 */
public final class BundleMapper {

    private BundleMapper() {
    }

    /**
     * A null map gives a null bundle, so the caller adds nothing to the saved state.
     */
    public static Bundle toBundle(Map<String, Serializable> state) {
        if (state == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Serializable> entry : state.entrySet()) {
            bundle.putSerializable(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * A null bundle (first launch) gives a null map, which the presenters read as "nothing
     * restored". Values that are not serializable are left out.
     */
    public static Map<String, Serializable> toMap(Bundle bundle) {
        Map<String, Serializable> state = new HashMap<>();
        if (bundle == null) {
            return null;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Serializable) {
                state.put(key, (Serializable) value);
            }
        }
        return state;
    }
}
