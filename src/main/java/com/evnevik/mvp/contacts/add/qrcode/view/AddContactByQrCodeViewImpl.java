/*
 * Implements the add-contact-by-QR-code screen on a two-page ViewPager: page 0 holds the camera
 * scanner and page 1 holds the user's own code, which can be captured and shared. The constructor
 * inflates the binding, installs the pager adapter with both tab titles and links the optional tab
 * strip to the pager. The scanner is created only by showScanner(), which stores a BarcodeView for
 * resumeScanner(), pauseScanner() and setBarcodeCallback() to act on. Before that call all three
 * do nothing. Navigation, dialogs and activity actions are forwarded to the injected Navigator,
 * Dialogs and MainView.
 */
package com.evnevik.mvp.contacts.add.qrcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.journeyapps.barcodescanner.BarcodeView;
import com.tungsten.app.R;
import com.evnevik.binding.QrProfileBindingBase;
import com.evnevik.binding.QrCodeAddBinding2;
import com.evnevik.binding.QrCodeAddBindingBase;
import com.evnevik.mvp.contacts.add.qrcode.state.QrCodeState;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ProgressCallback;
import com.evnevik.util.android.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AddContactByQrCodeViewImpl extends com.j.mvp.BaseView implements AddContactByQrCodeView {
  private final MainView activityDelegate;

  private final ResourceProvider resourcesProvider;

  private final Navigator navigator;

  private final Dialogs alertProvider;

  private final QrCodeAddBinding2 binding;

  /**
   * Null until showScanner() runs, and replaced by a new instance on each later call.
   * setBarcodeCallback() therefore has to be called again after every showScanner() for the
   * current scanner to decode.
   */
  private BarcodeView barcodeView;

  public AddContactByQrCodeViewImpl(MainView activityDelegate, com.j.core.config.CoreConfig config, int theme, ResourceProvider resourcesProvider, Navigator navigator, Dialogs alertProvider) {
    super(activityDelegate, config, theme);
    Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
    Intrinsics.checkParameterIsNotNull(config, "config");
    Intrinsics.checkParameterIsNotNull(resourcesProvider, "resourcesProvider");
    Intrinsics.checkParameterIsNotNull(navigator, "navigator");
    Intrinsics.checkParameterIsNotNull(alertProvider, "alertProvider");
    this.activityDelegate = activityDelegate;
    this.resourcesProvider = resourcesProvider;
    this.navigator = navigator;
    this.alertProvider = alertProvider;
    // Inflated with the activity's context and no parent. The root is handed out later through
    // getContentView().
    QrCodeAddBinding2 inflatedBinding = QrCodeAddBinding2.inflate(LayoutInflater.from(this.activityDelegate.getContext()));
    Intrinsics.checkExpressionValueIsNotNull(inflatedBinding, "ViewQrCodeAddBinding.inf…ctivityDelegate.context))");
    this.binding = inflatedBinding;
    ViewPager viewPager = this.binding.viewPager;
    Intrinsics.checkExpressionValueIsNotNull(viewPager, "binding.viewpager");
    CharSequence scanCodeTitle = this.resourcesProvider.getString(R.string.add_contact__by_qr_scan_code);
    Intrinsics.checkExpressionValueIsNotNull(scanCodeTitle, "resourcesProvider.getStr…contact__by_qr_scan_code)");
    CharSequence myCodeTitle = this.resourcesProvider.getString(R.string.add_contact__by_qr_my_code);
    Intrinsics.checkExpressionValueIsNotNull(myCodeTitle, "resourcesProvider.getStr…d_contact__by_qr_my_code)");
    // Both titles are resolved once here and kept by the adapter, which returns them from
    // getPageTitle for positions 0 and 1.
    viewPager.setAdapter(new AddContactPagerAdapter(this.binding, scanCodeTitle, myCodeTitle));
    ViewPager pager = this.binding.viewPager;
    Intrinsics.checkExpressionValueIsNotNull(pager, "binding.viewpager");
    // With only two pages, a limit of one keeps both pages attached, so switching tabs does not
    // tear down the scanner page.
    pager.setOffscreenPageLimit(1);
    TabLayout tabs = null;
    QrCodeAddBindingBase toolbarLayout = this.binding.pagerInclude;
    // The tab strip is optional in the layout, and without it the pager still works but shows no
    // tabs. setupWithViewPager takes its labels from the adapter's getPageTitle.
    if(toolbarLayout != null) {
      tabs = toolbarLayout.tabs;
    }
    TabLayout tabLayout = tabs;
    if(tabLayout != null) {
      tabLayout.setupWithViewPager(this.binding.viewPager);
    }
  }

  @Override
  public void setPageChangeListener(final ProgressCallback listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    // Passes the int received by onPageSelected to onStep unchanged.
    this.binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int item) {
        listener.onStep(item);
      }
    });
  }

  @Override
  public void showScanner() {
    FrameLayout scannerFrame = this.binding.frameContainer;
    Intrinsics.checkExpressionValueIsNotNull(scannerFrame, "(binding.scanCodeScanner)");
    // Clearing first means repeated calls do not stack scanners and overlays in the frame.
    if(scannerFrame.getChildCount() > 0) {
      this.binding.frameContainer.removeAllViews();
    }

    Context context = this.activityDelegate.getContext();
    // A fresh BarcodeView each time. It is stored before being added so the scanner methods below
    // reach this instance.
    View view = new BarcodeView(context);
    this.barcodeView = (BarcodeView)view;
    this.binding.frameContainer.addView(view);
    FrameLayout container = this.binding.frameContainer;
    Intrinsics.checkExpressionValueIsNotNull(container, "binding.scanCodeScanner");
    Context containerContext = container.getContext();
    Intrinsics.checkExpressionValueIsNotNull(containerContext, "binding.scanCodeScanner.context");
    // Added after the scanner so FrameLayout draws it on top. The mask 6 and null marker take both
    // defaults, leaving attrs null and defStyleAttr 0.
    view = new ScannerOverlayView(containerContext, null, 0, 6, null);
    this.binding.frameContainer.addView(view);
  }

  @Override
  public void resumeScanner() {
    // Does nothing if showScanner() has not run yet.
    if(this.barcodeView != null) {
      this.barcodeView.resume();
    }

  }

  @Override
  public void pauseScanner() {
    if(this.barcodeView != null) {
      this.barcodeView.pause();
    }

  }

  @Override
  public void start() {
    // Makes data binding apply pending viewModel and presenter values now instead of waiting for
    // the next frame.
    this.binding.executePendingBindings();
  }

  @Override
  public View getContentView() {
    View root = this.binding.getRoot();
    Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
    return root;
  }

  @Override
  public void bindViewModel(QrCodeState viewModelAddContactBy) {
    Intrinsics.checkParameterIsNotNull(viewModelAddContactBy, "viewModelAddContactBy");
    // The layout reads its displayed values from this object through data binding.
    this.binding.setViewModel(viewModelAddContactBy);
  }

  @Override
  public void setViewListener(AddContactByQrCodeView.QrCodeListener listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    // The listener becomes the layout's presenter binding variable, which the layout can use to
    // route its clicks.
    this.binding.setPresenter(listener);
  }

  @Override
  public void openSettings() {
    this.navigator.openAppSettings();
  }

  @Override
  public void shareQrCode(File file) {
    Intrinsics.checkParameterIsNotNull(file, "file");
    this.navigator.shareFile(file, this.resourcesProvider.getString(R.string.add_by_qr_code__share_dialog_title));
  }

  @Override
  public void setBarcodeCallback(com.journeyapps.barcodescanner.BarcodeCallback listener) {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    // Ignored when no scanner exists yet. decodeContinuous keeps delivering a result for each
    // decoded code rather than stopping after the first one.
    if(this.barcodeView != null) {
      this.barcodeView.decodeContinuous(listener);
    }

  }

  @Override
  public void goBack() {
    this.activityDelegate.finish();
  }

  @Override
  public void hideProgress() {
    this.binding.fab.hide();
  }

  @Override
  public void showProgress() {
    this.binding.fab.show();
  }

  @Override
  public void openImagePicker() {
    this.navigator.pickImage();
  }

  @Override
  public void showMessage(String message, final kotlin.jvm.functions.Function0<kotlin.Unit> onDismissAction) {
    Intrinsics.checkParameterIsNotNull(message, "message");
    Intrinsics.checkParameterIsNotNull(onDismissAction, "onDismissAction");
    // The Kotlin callback is wrapped in an rx Action0 so the dialog helper can run it when the
    // message is dismissed.
    this.alertProvider.showErrorThenDismiss(message, new rx.functions.Action0() {
      @Override
      public final void call() {
        onDismissAction.invoke();
      }
    });
  }

  @Override
  public Bitmap captureQrCode() {
    QrProfileBindingBase qrCodeViewContainer = this.binding.actionsInclude;
    // Fails with a NullPointerException when the my-code include is absent, instead of returning
    // an empty bitmap.
    if(qrCodeViewContainer == null) {
      Intrinsics.throwNpe();
    }

    Intrinsics.checkExpressionValueIsNotNull(qrCodeViewContainer, "binding.qrCodeViewContainer!!");
    View v = qrCodeViewContainer.getRoot();
    Intrinsics.checkExpressionValueIsNotNull(v, "binding.qrCodeViewContainer!!.root");
    // Uses the view's current size, so the view must already be laid out; Bitmap.createBitmap
    // rejects a width or height of zero. ARGB_8888 keeps full colour for the shared image.
    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // White is painted first so transparent parts of the code view come out white in the captured
    // image.
    canvas.drawColor(androidx.core.content.ContextCompat.getColor(this.activityDelegate.getContext(), R.color.white));
    v.draw(canvas);
    Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
    return bitmap;
  }

  @Override
  public void refresh() {
    QrCodeAddBindingBase toolbarLayout = this.binding.pagerInclude;
    Toolbar toolbar;
    if(toolbarLayout != null) {
      toolbar = toolbarLayout.toolbar;
    } else {
      toolbar = null;
    }

    Intrinsics.checkExpressionValueIsNotNull(toolbar, "binding.toolbarLayout?.toolbar");
    // Skipped when the toolbar include is absent, and the screen title is still set below.
    if(toolbar != null) {
      toolbar.setNavigationIcon(R.drawable.ic_close);
      toolbar.setNavigationContentDescription(R.string.chatui__close);
    }

    this.activityDelegate.showTitle(R.string.add_by_qr_code__navigation_bar__title);
  }

  /**
   * Serves pages that already live inside the inflated binding instead of creating new views, so
   * the pager only picks them by position.
   */
  private static final class AddContactPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private final QrCodeAddBinding2 binding;

    private final CharSequence scanCodeTitle;

    private final CharSequence myCodeTitle;

    public AddContactPagerAdapter(QrCodeAddBinding2 binding, CharSequence titleScanCode, CharSequence titleMyCode) {
      super();
      Intrinsics.checkParameterIsNotNull(binding, "binding");
      Intrinsics.checkParameterIsNotNull(titleScanCode, "titleScanCode");
      Intrinsics.checkParameterIsNotNull(titleMyCode, "titleMyCode");
      this.binding = binding;
      this.scanCodeTitle = titleScanCode;
      this.myCodeTitle = titleMyCode;
    }

    /** Page count: scan code and my code */
    @Override
    public int getCount() {
      // Must stay equal to the number of cases handled in both instantiateItem and getPageTitle.
      return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(obj, "obj");
      // A page matches only when the object returned by instantiateItem is that same view.
      return Intrinsics.areEqual(view, obj);
    }

    /** Returns the page view that the binding already holds for the position */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Intrinsics.checkParameterIsNotNull(container, "container");
      Object page;
      switch(position) {
      case 0:
        page = this.binding.overlayContainer;
        Intrinsics.checkExpressionValueIsNotNull(page, "binding.scanCodeContainer");
        break;
      case 1:
        page = this.binding.qrCodeContainer;
        Intrinsics.checkExpressionValueIsNotNull(page, "binding.myCodeContainer");
        break;
      // A position outside 0 to 1 is sent to the crash reporter instead of throwing, and a
      // placeholder object is returned.
      default:
        com.j.core.report.CrashReporter.report("Invalid position " + position);
        page = kotlin.Unit.INSTANCE;
      }

      return page;
    }

    /** Page title for the tab */
    @Override
    public CharSequence getPageTitle(int position) {
      CharSequence title;
      switch(position) {
      case 0:
        title = this.scanCodeTitle;
        break;
      case 1:
        title = this.myCodeTitle;
        break;
      default:
        // An unknown position gets an empty title rather than null.
        title = "";
      }

      return title;
    }
  }
}
