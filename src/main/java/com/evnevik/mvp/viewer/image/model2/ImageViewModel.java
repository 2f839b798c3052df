/*
 * Holds the image viewer's bindable state: the image's cipher parameters, a title, a loading flag
 * and a whole-percent progress that the setters push to data binding through
 * notifyPropertyChanged.
 */
package com.evnevik.mvp.viewer.image.model2;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.evnevik.domain.conversations.models.CipherParams;

public class ImageViewModel extends BaseObservable {

    private CipherParams image;
    private String title;
    private boolean loading;
    private int progress, total;

    @Bindable
    public CipherParams getImage() {
        return image;
    }

    public void setImage(CipherParams image) {
        this.image = image;
        notifyPropertyChanged(BR.encryptionKey);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.messageId);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.decrypting);
    }

    public void setTotal(int totalBytes) {
        total = totalBytes;
    }

    /**
     * Converts a byte count to a whole percentage of total and notifies only when that integer
     * changes; e.g. 512 of 2048 bytes gives 25. setTotal must first receive a non-zero value,
     * since the division by total throws on zero.
     */
    public void updateProgress(long progressBytes) {
        final int progress = (int) (progressBytes * 100 / total);
        if (progress != this.progress) {
            setProgress(progress);
        }
    }

    @Bindable
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(BR.decryptionProgress);
    }
}
