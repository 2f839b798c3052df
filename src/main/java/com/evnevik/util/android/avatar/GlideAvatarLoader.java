/*
 * Implements the avatar operations with Glide and shapes every image as a hexagon. URL loads build
 * a chain of transformations: crop, hexagon, then optional borders, a dot and a mute icon. They
 * also attach a FallbackListener that, on failure, redraws the avatar as a capital letter over a
 * pattern drawable with the same decorations. Toolbar and group icons load into fixed-size targets
 * sized from a dimension resource, get a burger icon in front, and reach the caller through
 * LoadCallback instead of a view. Every request starts from the same options, which cache both
 * source and transformed images on disk.
 */
package com.evnevik.util.android.avatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.tungsten.app.R;
import com.bumptech.glide.Glide;
import com.evnevik.util.StringsKt;
import com.evnevik.util.android.transform.DotIndicatorTransformation;
import com.evnevik.util.android.transform.HexagonBorderTransformation;
import com.evnevik.util.android.transform.HexagonTransformation;
import com.evnevik.util.android.transform.LetterAvatarTransformation;
import com.evnevik.util.android.transform.MuteIconTransformation;
import com.evnevik.util.android.transform.PartialHexagonBorderTransformation;
import com.evnevik.util.android.transform.TextOnColoredBackgroundTransformation;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.request.target.Target;
import timber.log.Timber;

public class GlideAvatarLoader implements AvatarLoader {
    /**
     * Null, so the burger drawable is resolved without a theme.
     */
    private static final Resources.Theme fallbackTheme = null;
    /**
     * Used for every Glide request, transformation and resource lookup; its main looper receives
     * the text-avatar fallback.
     */
    private final Context context;


    public GlideAvatarLoader(Context context) {
        this.context = context;
    }


    @Override
    public void loadUrl(ImageView imageView, String url, FallbackListener fallbackListener) {
        // Crop and hexagon only, with no decorations; on failure the caller's listener decides
        // what to show.
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        transformations.add(new CenterCrop());
        transformations.add(new HexagonTransformation(this.context));
        loadWithListener(imageView, url, fallbackListener, transformations);
    }

    @Override
    public void loadAvatar(ImageView imageView, AvatarParams avatarParams) {
        AvatarParams param = avatarParams;
        final String imageUrl = param.getImageUrl();
        // Read up front because both the immediate text path and the later fallback need the same
        // letter, with '?' passed as the default.
        final char firstChar = StringsKt.firstUpperOrDefault(param.getTextFallback(), '?');
        final boolean isDisplayBorder = param.isDisplayBorder();
        final int borderColorResId = param.getBorderColorResId();
        final float borderWidthPercentage = param.getBorderWidthPercentage();
        final boolean isDisplayDotIndicator = param.isDisplayDotIndicator();
        final int dotIndicatorColorResId = param.getDotIndicatorColorResId();
        final boolean isDisplayMuteIndicator = param.isDisplayMuteIndicator();
        final boolean isDisplayUnreadIndicator = param.isDisplayUnreadIndicator();
        final boolean isPartialBorder = param.isPartialBorder();
        // A null or blank URL skips the image request and draws the letter avatar at once.
        if (StringsKt.isNullOrBlank(imageUrl)) {
            loadTextAvatar(imageView, firstChar, isDisplayBorder, borderColorResId, borderWidthPercentage, isDisplayDotIndicator, dotIndicatorColorResId, isDisplayMuteIndicator, isDisplayUnreadIndicator, isPartialBorder);
            return;
        }
        // MultiTransformation applies these in list order, so the crop comes before the hexagon
        // mask and each decoration works on the already masked bitmap. If both border flags are
        // true, both borders are added.
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        transformations.add(new CenterCrop());
        transformations.add(new HexagonTransformation(this.context));
        if (isDisplayBorder) {
            transformations.add(new HexagonBorderTransformation(this.context, borderColorResId, borderWidthPercentage));
        }
        if (isPartialBorder) {
            transformations.add(new PartialHexagonBorderTransformation(this.context, borderColorResId, borderWidthPercentage));
        }
        // An unread state uses the same dot as the dot indicator, colored by
        // dotIndicatorColorResId either way.
        if (isDisplayDotIndicator || isDisplayUnreadIndicator) {
            transformations.add(new DotIndicatorTransformation(this.context, dotIndicatorColorResId));
        }
        if (isDisplayMuteIndicator) {
            transformations.add(new MuteIconTransformation(this.context));
        }
        // Captures the values already read, so the fallback rebuilds exactly the same decorations
        // around the letter.
        FallbackListener fallbackListener = new FallbackListener() {
            @Override
            public void onFallback() {
                Timber.w("Cannot download image %s, fallback to text avatar %s", imageUrl, Character.valueOf(firstChar));
                // Posting to the main looper means the new Glide request into the view starts on
                // the UI thread, whichever thread reports the failure.
                new Handler(GlideAvatarLoader.this.context.getMainLooper()).post(() -> loadTextAvatar(imageView, firstChar, isDisplayBorder, borderColorResId, borderWidthPercentage, isDisplayDotIndicator, dotIndicatorColorResId, isDisplayMuteIndicator, isDisplayUnreadIndicator, isPartialBorder));
            }

            // Forwards to the loader's own method. Inside this anonymous class the unqualified
            // name resolves to this method, so the qualified call is needed to reach the outer
            // one.
            private final void loadTextAvatar(ImageView imageView, char firstChar, boolean isDisplayBorder, int borderColorResId, float borderWidthPercentage, boolean isDisplayDotIndicator, int dotIndicatorColorResId, boolean isDisplayMuteIndicator, boolean isDisplayUnreadIndicator, boolean isPartialBorder) {
                GlideAvatarLoader.this.loadTextAvatar(imageView, firstChar, isDisplayBorder, borderColorResId, borderWidthPercentage, isDisplayDotIndicator, dotIndicatorColorResId, isDisplayMuteIndicator, isDisplayUnreadIndicator, isPartialBorder);
            }
        };
        loadWithListener(imageView, imageUrl, fallbackListener, transformations);
    }

    @Override
    public void loadResource(final ImageView imageView, final int resId) {
        // The options are built now and captured; only the load itself waits.
        RequestOptions options = defaultRequestOptions().transform(new HexagonTransformation(this.context));
        // Defers the load by 100 ms on the view's message queue.
        imageView.postDelayed(new Runnable() {
            public final void run() {
                showDelayedImage(resId, options, imageView);
            }
        }, 100);
    }

    /**
     * An IllegalArgumentException here is passed to Timber.w, and the view is left unchanged.
     */
    private final void showDelayedImage(int resId, RequestOptions options, ImageView imageView) {
        try {
            Glide.with(this.context).load(Integer.valueOf(resId)).apply(options).dontAnimate().into(imageView);
        } catch (IllegalArgumentException e) {
            Timber.w(e, "Cannot display post delayed image");
        }
    }

    @Override
    public void loadDefaultAvatar(ImageView imageView, String name, int backgroundColor) {
        // The name is drawn on the background color before the hexagon mask is applied; the
        // pattern drawable is the source bitmap these two transformations work on.
        RequestOptions options = defaultRequestOptions().transform(new Transformation[]{new TextOnColoredBackgroundTransformation(this.context, name, backgroundColor), new HexagonTransformation(this.context)});
        Glide.with(this.context).load(Integer.valueOf(R.drawable.avatar_pattern_small)).apply(options).into(imageView);
    }

    @Override
    public void loadToolbarAvatar(String imageUrl, String name, AvatarLoader.LoadCallback loadCallback) {
        // The same pixel size serves the image and any letter fallback, so the callback gets a
        // drawable of the same size either way.
        int dimen = this.context.getResources().getDimensionPixelSize(R.dimen.toolbar_profile_avatar_size);
        RequestOptions options = defaultRequestOptions().transform(new Transformation[]{new CenterCrop(), new HexagonTransformation(this.context)});
        // The failed request delivers nothing to the callback; the fallback request started in
        // onFallback does.
        Glide.with(this.context).load(imageUrl).apply(options).listener(new FallbackListener() {
            @Override
            public void onFallback() {
                loadToolbarTextAvatar(name, loadCallback, dimen);
            }
        }).into(createTarget(dimen, loadCallback));
    }

    private final void loadToolbarTextAvatar(String name, AvatarLoader.LoadCallback loadCallback, int size) {
        // Draws the name's first character in upper case, or '?', over the pattern drawable, then
        // applies the hexagon mask.
        RequestOptions options = defaultRequestOptions().transform(new Transformation[]{new LetterAvatarTransformation(this.context, StringsKt.firstUpperOrDefault(name, '?')), new HexagonTransformation(this.context)});
        Glide.with(this.context).load(Integer.valueOf(R.drawable.avatar_pattern_small)).apply(options).into(createTarget(size, loadCallback));
    }

    @Override
    public void loadGroupIcon(AvatarLoader.LoadCallback loadCallback) {
        int dimension = this.context.getResources().getDimensionPixelSize(R.dimen.toolbar_profile_avatar_size);
        RequestOptions options = defaultRequestOptions().transform(new Transformation[]{new CenterCrop(), new HexagonTransformation(this.context)});
        // Follows the toolbar path but loads a fixed drawable and has no listener, so a failed
        // load never calls the callback.
        Glide.with(this.context).load(Integer.valueOf(R.drawable.group)).apply(options).into(createTarget(dimension, loadCallback));
    }

    private final void loadTextAvatar(ImageView imageView, char firstChar, boolean isDisplayBorder, int borderColorResId, float borderWidthPercentage, boolean isDisplayDotIndicator, int dotIndicatorColorResId, boolean isDisplayMuteIndicator, boolean isDisplayUnreadIndicator, boolean isPartialBorder) {
        // Uses the same decoration order as the URL path, with the letter drawing taking the place
        // of the crop.
        List transformations = new ArrayList();
        transformations.add(new LetterAvatarTransformation(this.context, firstChar));
        transformations.add(new HexagonTransformation(this.context));
        if (isDisplayBorder) {
            transformations.add(new HexagonBorderTransformation(this.context, borderColorResId, borderWidthPercentage));
        }
        if (isPartialBorder) {
            transformations.add(new PartialHexagonBorderTransformation(this.context, borderColorResId, borderWidthPercentage));
        }
        if (isDisplayDotIndicator || isDisplayUnreadIndicator) {
            transformations.add(new DotIndicatorTransformation(this.context, dotIndicatorColorResId));
        }
        if (isDisplayMuteIndicator) {
            transformations.add(new MuteIconTransformation(this.context));
        }
        RequestOptions options = defaultRequestOptions().transform(new MultiTransformation(transformations));
        Glide.with(this.context).load(Integer.valueOf(R.drawable.avatar_pattern_small)).apply(options).into(imageView);
    }

    /**
     * Returns a new object on each call, so callers can add their own transformations without
     * affecting one another. DiskCacheStrategy.ALL keeps both the original data and the
     * transformed result on disk.
     */
    private final RequestOptions defaultRequestOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private final Target<Drawable> createTarget(int size, AvatarLoader.LoadCallback loadCallback) {
        // Glide decodes to size by size pixels, and the result gets the burger icon before it
        // reaches the callback.
        return new SimpleTarget<Drawable>(size, size) {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                drawable = GlideAvatarLoader.this.withBurgerIcon(drawable);
                loadCallback.onLoaded(drawable);
            }
        };
    }

    /**
     * Stacks the burger icon under the avatar in one LayerDrawable. The avatar layer is inset on
     * the left by the icon's width, while the icon layer gets a left inset of minus that width and
     * a right inset of that width. For a 12 px wide icon, layer 1 starts 12 px in, and layer 0
     * runs from -12 px to 12 px short of the right edge.
     */
    private final Drawable withBurgerIcon(Drawable drawable) {
        BitmapDrawable bitmapDrawable = loadBitmapDrawable(R.drawable.ic_burger_w_12);
        bitmapDrawable.setGravity(Gravity.START);
        int intrinsicWidth = bitmapDrawable.getIntrinsicWidth();
        LayerDrawable layerDra = new LayerDrawable(new Drawable[]{bitmapDrawable, drawable});
        layerDra.setLayerInset(0, -intrinsicWidth, 0, intrinsicWidth, 0);
        layerDra.setLayerInset(1, intrinsicWidth, 0, 0, 0);
        return layerDra;
    }

    private final BitmapDrawable loadBitmapDrawable(int resId) {
        Resources resources = this.context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, resId, fallbackTheme);
        // Renders the resource at its intrinsic size into a new ARGB bitmap so it can be wrapped
        // as a BitmapDrawable, which supports setGravity. Bitmap.createBitmap requires that width
        // and height to be positive.
        Bitmap lBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas lCanvas = new Canvas(lBitmap);
        drawable.setBounds(0, 0, lCanvas.getWidth(), lCanvas.getHeight());
        drawable.draw(lCanvas);
        return new BitmapDrawable(resources, lBitmap);
    }

    private final void loadWithListener(ImageView imageView, String url, FallbackListener fallbackListener, List<Transformation<Bitmap>> transformations) {
        RequestOptions options = defaultRequestOptions().transform(new MultiTransformation(transformations));
        // dontAnimate turns off Glide's default transition, so the result is set on the view
        // without a fade.
        Glide.with(this.context).load(url).listener(fallbackListener).apply(options).dontAnimate().into(imageView);
    }
}
