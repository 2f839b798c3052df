package com.evnevik.util.animation;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

/**
 * Utility class for maintaining simple view state in a way compatible with the data binding library.
 */
public class ObservableViewModel extends ViewModel implements Observable {
    /**
     * Created lazily on the first callback registration.
     */
    private transient PropertyChangeRegistry callbackRegistry;

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized(this) {
            if (this.callbackRegistry == null) {
                this.callbackRegistry = new PropertyChangeRegistry();
            }
        }

        this.callbackRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized(this) {
            if (this.callbackRegistry == null) {
                return;
            }
        }

        this.callbackRegistry.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized(this) {
            if (this.callbackRegistry == null) {
                return;
            }
        }

        this.callbackRegistry.notifyCallbacks(this, fieldId, null);
    }
}
