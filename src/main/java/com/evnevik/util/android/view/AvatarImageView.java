/*
 * Shows a profile avatar: an image URL or text fallback goes through a Glide-based loader,
 * otherwise a placeholder resource is used, otherwise a group drawable. When the params ask for a
 * status dot and a contact status cache was available from the profile component, the cached
 * status color is merged in before the first bind. While the view is attached, it also subscribes
 * to live status updates for that profile and rebinds on the main thread each time the merged
 * params change. Subscriptions live in one composite, which is cleared on each new params and on
 * detach.
 */
package com.evnevik.util.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import com.tungsten.app.R;
import com.evnevik.TungstenApplication;
import com.evnevik.di.ProfileConnectionResolver;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.profile.model3.ProfileStatusInfo;
import com.evnevik.mvp.profile.ProfileStatusColors;
import com.evnevik.util.android.IntegerTruthiness;
import com.evnevik.util.android.avatar.AvatarLoader;
import com.evnevik.util.android.avatar.AvatarParams;
import com.evnevik.util.android.avatar.GlideAvatarLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import timber.log.Timber;

public final class AvatarImageView extends AppCompatImageView {

    /**
     * Set once in the constructor; bindImage throws if it is null.
     */
    private AvatarLoader binder;
    private AvatarParams params;
    /**
     * Stays null when no profile component exists at construction; every status path then falls
     * back to the plain params.
     */
    private ContactStatusCache profileStatusProvider;
    /**
     * Only gates subscribing inside setImageForSimpleProfile; attaching does not subscribe by
     * itself, so params set before attach get no live updates until they are set again.
     */
    private boolean attached;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AvatarImageView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AvatarImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Default-argument bridge: mask bit 2 replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0. For example, the one-argument constructor passes 6, so both are
     * defaulted.
     */
    public AvatarImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AvatarImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        binder = new GlideAvatarLoader(context);

        // The status cache is resolved only once, here; without a profile connection at this
        // point, status merging and live updates are skipped for this view's lifetime.
        TungstenApplication app = TungstenApplication.get(context);
        ProfileConnectionResolver connectionResolver = app.getAppComponent().getProfileComponentResolver();

        ProfileComponent profileComponent = connectionResolver.getProfileConnection();
        if (profileComponent != null) {
            profileStatusProvider = profileComponent.getContactStatusCache();
        }
    }

    /**
     * The cached status is merged before the first bind, so the dot color shows at once instead of
     * waiting for the first emission of the subscription.
     */
    public final void setImageForSimpleProfile(AvatarParams input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        params = input;
        if (params.isDisplayDotIndicator() && profileStatusProvider != null) {
            AvatarParams data = params;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException("params");
            }
            if (profileStatusProvider == null) {
                Intrinsics.throwNpe();
            }
            AvatarParams params = this.params;
            if (params == null) {
                Intrinsics.throwUninitializedPropertyAccessException("params");
            }
            // If getContact yields null, mergeStatus returns the params unchanged.
            this.params = mergeStatus(data, profileStatusProvider.getContact(params.getProfileId()));
        }
        AvatarParams params = this.params;
        if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
        }
        bindImage(this, params);
        // Subscribes while attached: any earlier subscription is dropped first, so only the
        // current params receive status updates.
        if (attached) {
            disposables.clear();
            AvatarParams data = this.params;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException("params");
            }
            // distinctUntilChanged drops emissions whose merged params equal the previous ones,
            // and observeOn moves the rebind onto the Android main thread, where views must be
            // touched.
            disposables.add(observeParams(data).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) {
                    showParams((AvatarParams) o);
                }

                private void showParams(AvatarParams avatarParams) {
                    AvatarImageView view = AvatarImageView.this;
                    ImageView imageView = view;

                    Intrinsics.checkExpressionValueIsNotNull(avatarParams, "avatarParams");
                    AvatarImageView.showParams(view, imageView, avatarParams);
                }
            }));
        }
    }

    /**
     * Static bridge that lets the anonymous mapper in observeParams reach the private mergeStatus.
     */
    public static final AvatarParams combineWithStatus(AvatarImageView avatarImageView, AvatarParams data, ProfileStatusInfo profileStatus) {
        return avatarImageView.mergeStatus(data, profileStatus);
    }

    /**
     * Static bridge used by the subscriber; the ImageView passed is this view itself.
     */
    public static final void showParams(AvatarImageView avatarImageView, ImageView imageView, AvatarParams data) {
        avatarImageView.bindImage(imageView, data);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    /**
     * Clearing disposes the status subscription, so a detached view stops rebinding.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        disposables.clear();
    }

    /**
     * Without a cache, this emits the params once. With a cache, each status for the profile is
     * logged, merged into the original data (not into earlier merged results) and emitted. The
     * filter drops every status when the params do not want a dot.
     */
    private Observable<AvatarParams> observeParams(AvatarParams data) {
        if (profileStatusProvider == null) {
            AvatarParams params = data;
            Observable just = Observable.just(params);
            Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(data)");
            return just;
        }
        if (profileStatusProvider == null) {
            Intrinsics.throwNpe();
        }
        AvatarParams params = data;
        return profileStatusProvider.observeContact(data.getProfileId()).filter(new Predicate() {
            @Override
            public boolean test(Object o) {
                return localTest((ProfileStatusInfo) o);
            }

            public final boolean localTest(ProfileStatusInfo it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return params.isDisplayDotIndicator();
            }

        }).doOnNext(new Consumer() {
            @Override
            public void accept(Object o) {
                logStatus((ProfileStatusInfo) o);
            }

            public final void logStatus(ProfileStatusInfo status) {
                Timber.d("New profileStatusInfo: %s", status);
            }

        }).map(new Function() {
            @Override
            public Object apply(Object o) {
                return localApply((ProfileStatusInfo) o);
            }

            private AvatarParams localApply(ProfileStatusInfo profileStatus) {
                Intrinsics.checkParameterIsNotNull(profileStatus, "profileStatus");
                return AvatarImageView.combineWithStatus(AvatarImageView.this, params, profileStatus);
            }

        });
    }

    /**
     * Copies every field of data except the dot color, which is taken from the status's current
     * value; a null status returns data itself.
     */
    private AvatarParams mergeStatus(AvatarParams data, ProfileStatusInfo profileStatus) {
        if (profileStatus == null) {
            return data;
        }
        return new AvatarParams(data.getProfileId(), data.getImageUrl(), data.getTextFallback(), data.isDisplayBorder(), data.getBorderColorResId(), data.getBorderWidthPercentage(), data.isDisplayDotIndicator(), ProfileStatusColors.getStatusColor(profileStatus.getCurrentStatus()), data.isDisplayMuteIndicator(), data.isDisplayUnreadIndicator(), data.getPlaceholder(), false, 2048, null);
    }

    /**
     * Content exists when either the image URL or the text fallback is non-empty, and content goes
     * to the loader. Otherwise a placeholder that IntegerTruthiness reports truthy is loaded as a
     * resource; otherwise the group drawable is set. Example: empty URL with fallback "AB" goes to
     * the loader; empty URL and fallback with a truthy placeholder loads the placeholder resource.
     */
    private void bindImage(ImageView view, AvatarParams params) {
        boolean hasContent = true;
        CharSequence imageUrl = params.getImageUrl();
        if (imageUrl == null || imageUrl.length() == 0) {
            CharSequence textFallback = params.getTextFallback();
            if (textFallback == null || textFallback.length() == 0) {
                hasContent = false;
            }
        }
        boolean usePlaceholder = false;
        if (IntegerTruthiness.Companion.isTruthy(params.getPlaceholder()) && !hasContent) {
            usePlaceholder = true;
        }
        if (hasContent) {
            AvatarLoader avatarLoader = binder;
            if (avatarLoader == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            avatarLoader.loadAvatar(view, params);
        } else if (usePlaceholder) {
            AvatarLoader avatarLoader2 = binder;
            if (avatarLoader2 == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            Integer placeholder = params.getPlaceholder();
            if (placeholder == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            } else {
                avatarLoader2.loadResource(view, placeholder.intValue());
            }
        } else {
            view.setImageResource(R.drawable.group);
        }
    }
}
