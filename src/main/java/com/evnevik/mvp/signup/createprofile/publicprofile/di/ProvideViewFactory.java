/*
 * Supplies the PublicProfileView for injection by passing five resolved dependencies to the
 * module's provideView, which builds a PublicProfileViewImpl. The factory stores the module and
 * five Providers. get() resolves each provider in parameter order through provideInstance and
 * hands the values to provideViewChecked. A null view from the module becomes a
 * NullPointerException, and because nothing is cached, every get() produces a new view.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.domain.label.Labeled;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.signup.createprofile.publicprofile.view.PublicProfileView;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

import javax.inject.Provider;

public final class ProvideViewFactory implements Factory<PublicProfileView> {
  private final SignupWithPhoneCreateProfileModule module;

  /**
   * Resolved on each get() and passed as provideView's first argument.
   */
  private final Provider<MainView> viewProvider;

  private final Provider<MessageDisplay> messageDisplayProvider;

  private final Provider<Labeled> labeledProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Fills provideView's final Dialogs parameter.
   */
  private final Provider<Dialogs> resourcesProvider;

  public ProvideViewFactory(
      SignupWithPhoneCreateProfileModule module,
      Provider<MainView> viewProvider,
      Provider<MessageDisplay> messageDisplayProvider,
      Provider<Labeled> labeledProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Dialogs> resourcesProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.messageDisplayProvider = messageDisplayProvider;
    this.labeledProvider = labeledProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PublicProfileView get() {
    return provideInstance(
        module,
        viewProvider,
        messageDisplayProvider,
        labeledProvider,
        navigatorProvider,
        resourcesProvider);
  }

  /**
   * Arguments are evaluated left to right, so the providers are resolved in the order MainView,
   * MessageDisplay, Labeled, Navigator, Dialogs. An exception from one stops the remaining
   * lookups.
   */
  public static PublicProfileView provideInstance(
      SignupWithPhoneCreateProfileModule module,
      Provider<MainView> viewProvider,
      Provider<MessageDisplay> messageDisplayProvider,
      Provider<Labeled> labeledProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Dialogs> resourcesProvider) {
    return provideViewChecked(
        module,
        viewProvider.get(),
        messageDisplayProvider.get(),
        labeledProvider.get(),
        navigatorProvider.get(),
        resourcesProvider.get());
  }

  /**
   * Builds a factory without resolving any provider.
   */
  public static ProvideViewFactory create(
      SignupWithPhoneCreateProfileModule module,
      Provider<MainView> viewProvider,
      Provider<MessageDisplay> messageDisplayProvider,
      Provider<Labeled> labeledProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Dialogs> resourcesProvider) {
    return new ProvideViewFactory(
        module,
        viewProvider,
        messageDisplayProvider,
        labeledProvider,
        navigatorProvider,
        resourcesProvider);
  }

  /**
   * Static, so the module call and the null check can be reused with values already in hand.
   */
  public static PublicProfileView provideViewChecked(
      SignupWithPhoneCreateProfileModule module,
      MainView view,
      MessageDisplay messageDisplay,
      Labeled labeled,
      Navigator navigator,
      Dialogs resources) {
    return Preconditions.checkNotNull(
        module.provideView(view, messageDisplay, labeled, navigator, resources),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
