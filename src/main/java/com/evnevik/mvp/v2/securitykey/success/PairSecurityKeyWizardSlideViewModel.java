/*
 * Immutable value holding four Android resource ids (image, title, description and button label)
 * for one wizard slide. It has value-based equals, hashCode and toString over all four ids, so two
 * slides built from the same ids compare equal.
 */
package com.evnevik.mvp.v2.securitykey.success;

public final class PairSecurityKeyWizardSlideViewModel {
    private final int imageRes;
    private final int titleRes;
    private final int descriptionRes;
    private final int buttonLabelRes;

    public final int getImageRes() {
        return this.imageRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    public final int getButtonLabelRes() {
        return this.buttonLabelRes;
    }

    public PairSecurityKeyWizardSlideViewModel(int imageRes, int titleRes, int descriptionRes, int buttonLabelRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.buttonLabelRes = buttonLabelRes;
    }


    /**
     * Prints the raw integer ids, not resolved strings or drawables.
     */
    @Override
    public String toString() {
        return "PairSecurityKeyWizardSlideViewModel(image=" + this.imageRes + ", title=" + this.titleRes + ", description=" + this.descriptionRes + ", buttonLabel=" + this.buttonLabelRes + ")";
    }

    @Override
    public int hashCode() {
        // Combines the ids with multiplier 31 in field order; for ids (1, 2, 3, 4) this gives
        // ((1·31+2)·31+3)·31+4 = 31810. Real resource ids are large, so the int arithmetic wraps
        // silently, which is harmless for a hash.
        return (((this.imageRes * 31 + this.titleRes) * 31 + this.descriptionRes) * 31 + this.buttonLabelRes);
    }

    @Override
    public boolean equals(Object o) {
        // Same reference returns true at once; otherwise the object must be this type with all
        // four ids equal, and any other object, including null, yields false.
        if(this != o) {
            if(o instanceof PairSecurityKeyWizardSlideViewModel) {
                PairSecurityKeyWizardSlideViewModel it = (PairSecurityKeyWizardSlideViewModel)o;
                if(it.imageRes == this.imageRes
                        && it.titleRes == this.titleRes
                        && it.descriptionRes == this.descriptionRes
                        && it.buttonLabelRes == this.buttonLabelRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
