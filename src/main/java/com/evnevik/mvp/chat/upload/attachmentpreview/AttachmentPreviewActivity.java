/*
 * Hosts the attachment preview screen. Its view and presenter come from fields that injection
 * fills in setupComponent, and its AttachmentPreviewParam travels as a Parceler-wrapped intent
 * extra keyed by the class name. createIntent writes that extra and getParam reads it back;
 * AttachmentPreviewModule calls getParam when the presenter is built.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.Presenter;
import com.j.mvp.ErrorView;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.chat.upload.attachmentpreview.di.AttachmentPreviewModule;
import com.evnevik.mvp.chat.upload.attachmentpreview.param.AttachmentPreviewParam;
import com.evnevik.mvp.chat.upload.attachmentpreview.presenter.AttachmentPreviewPresenter;
import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewView;
import com.evnevik.mvp.core.MvpActivity;

import org.parceler.Parcels;

public final class AttachmentPreviewActivity 
    extends MvpActivity{

  public static final Companion companion = new Companion();
  /**
   * The fully qualified class name serves as the extra key, which keeps it apart from keys that
   * other components use.
   */
  private static final String paramExtraKey = AttachmentPreviewActivity.class.getName();

  public static final String getParamExtraKey() {
    return paramExtraKey;
  }

  @Override
  public ErrorView createView() {
    // createView and createPresenter return the injected fields, so they give null if called
    // before setupComponent has filled them.
    return getInjectedView();
  }

  @Override
  public Presenter createPresenter() {
    return getInjectedPresenter();
  }

  public final AttachmentPreviewParam getParam() {

		// AttachmentPreviewModule.provideParam handles a null result here by reporting it and
		// substituting a default.
		return Parcels.unwrap(getIntent().getParcelableExtra(paramExtraKey));
  }

  /**
   * These fields are public so AttachmentPreviewActivityMembersInjector can assign them from
   * outside the class.
   */
  public AttachmentPreviewView injectedView;
  public AttachmentPreviewPresenter injectedPresenter;

  protected AttachmentPreviewView getInjectedView() {
    return injectedView;
  }

  protected AttachmentPreviewPresenter getInjectedPresenter() {
    return injectedPresenter;
  }

  @Override
  protected void setupComponent() {
        TungstenApplication application = TungstenApplication.fromContext(this);
        // The module holds this activity, so it can build the view delegate and read the param
        // from it; inject then fills the view and presenter fields.
        application.getAppComponent()
				.plus(new AttachmentPreviewModule(this))
				.inject(this);
    }

  public static final Intent createIntent(Context context, AttachmentPreviewParam param) {
    return companion.createIntent(context, param);
  }

  /**
   * The private constructor means the static companion field holds the only instance.
   */
  public static final class Companion {
    private Companion() {
    }

    public final Intent createIntent(Context context,
        AttachmentPreviewParam param) {
		return new Intent(context, AttachmentPreviewActivity.class).putExtra(AttachmentPreviewActivity.getParamExtraKey(), Parcels.wrap(param));
    }
  }
}
