/*
 * Turns a layout's R.layout value and its inflated root view into the matching ViewDataBinding
 * object, and answers the reverse lookups a DataBinderMapper serves. getDataBinder maps the
 * R.layout value to a dense local number from 1 to 139 through layoutIds and requires the root
 * view to carry a tag. It then sends each block of 50 numbers to one of three factory methods,
 * which build the binding only when the tag string matches exactly and throw otherwise.
 * getLayoutId and convertBrIdToString read two further static tables, and collectDependencies
 * returns three library mappers. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.evnevik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.tungsten.app.R;
import com.evnevik.binding.PostHeaderBinding;
import com.evnevik.binding.ImageViewerBinding2;
import com.evnevik.binding.LoginChooseBinding;
import com.evnevik.binding.BurnOnReadItemBinding;
import com.evnevik.binding.MessageItemBindingImpl;
import com.evnevik.binding.ForwardedCellBinding;
import com.evnevik.binding.ForwardedChatMessageBindingImpl;
import com.evnevik.binding.ChatTextMessageBindingImpl;
import com.evnevik.binding.ChatMessageCellBinding;
import com.evnevik.binding.LabelWithDividerBinding;
import com.evnevik.binding.AppBarToolbarBinding;
import com.evnevik.binding.DialogWithEditTextBindingImpl;
import com.evnevik.binding.DrawerBindingImpl;
import com.evnevik.binding.DrawerProfileBinding;
import com.evnevik.binding.DrawerProfileActionsBindingImpl;
import com.evnevik.binding.ForwardChooseItemBindingImpl;
import com.evnevik.binding.ContactSubtitleBinding;
import com.evnevik.binding.MemberItemBinding;
import com.evnevik.binding.GuestChatBubbleBinding;
import com.evnevik.binding.ChatBubbleBinding;
import com.evnevik.binding.HexProgressBinding;
import com.evnevik.binding.ClickableItemBinding;
import com.evnevik.binding.GroupDetailsItemBinding;
import com.evnevik.binding.GroupListItemBinding;
import com.evnevik.binding.ConversationHeaderBinding;
import com.evnevik.binding.ChatMessageGuestBinding;
import com.evnevik.binding.ChatImageMessageWrapperBinding;
import com.evnevik.binding.ChatMessageBinding;
import com.evnevik.binding.ChatImageOwnerBinding;
import com.evnevik.binding.ChatBubbleBinding2;
import com.evnevik.binding.ChatListItemBinding;
import com.evnevik.binding.ContactRequestsHeaderBinding;
import com.evnevik.binding.ChatMessageBinding2;
import com.evnevik.binding.ChatMessageDownloadBinding;
import com.evnevik.binding.ChatMessageImageBinding;
import com.evnevik.binding.GuestChatMessageBinding;
import com.evnevik.binding.BurningChatMessageBinding;
import com.evnevik.binding.ChatAvatarItemBinding;
import com.evnevik.binding.AvatarBinding;
import com.evnevik.binding.ChatListBinding;
import com.evnevik.binding.TitleSubtitleBinding;
import com.evnevik.binding.FrameBinding;
import com.evnevik.binding.GuestChatMessageBinding2;
import com.evnevik.binding.SelfChatMessageBinding;
import com.evnevik.binding.TextBinding;
import com.evnevik.binding.TypingIndicatorBinding;
import com.evnevik.binding.ChatMessageBindingImpl;
import com.evnevik.binding.ChatBubbleVideoBinding;
import com.evnevik.binding.ContactRequestItemBinding;
import com.evnevik.binding.ContactItemBinding;
import com.evnevik.binding.ContactCardBinding;
import com.evnevik.binding.ContactsInviteOptionsBinding;
import com.evnevik.binding.ContactsHeaderBinding;
import com.evnevik.binding.ContactInviteItemBinding;
import com.evnevik.binding.ContactSectionBinding;
import com.evnevik.binding.DeviceListItemBinding;
import com.evnevik.binding.DeviceListHeaderBinding;
import com.evnevik.binding.ProfileDrawerItemBinding;
import com.evnevik.binding.AvatarItemBinding;
import com.evnevik.binding.ProfileItemBinding;
import com.evnevik.binding.ImageTextBinding;
import com.evnevik.binding.ChatForwardItemBinding;
import com.evnevik.binding.ForwardContactItemBinding;
import com.evnevik.binding.ActionItemBinding2;
import com.evnevik.binding.InternetConnectionInfoBindingImpl;
import com.evnevik.binding.ContactListItemBinding;
import com.evnevik.binding.ChatUserItemBinding;
import com.evnevik.binding.ChatStickerItemBinding;
import com.evnevik.binding.StickerPackItemBinding;
import com.evnevik.binding.ImageItemBinding;
import com.evnevik.binding.ChatMessageTextBinding;
import com.evnevik.binding.SecurityKeySuccessBinding;
import com.evnevik.binding.QrProfileBinding;
import com.evnevik.binding.SwitchItemBinding;
import com.evnevik.binding.DecryptingProgressBinding;
import com.evnevik.binding.QrCodeAddBinding;
import com.evnevik.binding.AppBarBinding;
import com.evnevik.binding.ProfileHeaderBindingImpl;
import com.evnevik.binding.GroupProfileBinding;
import com.evnevik.binding.ChatCreateButtonBinding;
import com.evnevik.binding.ToolbarAppBarBinding;
import com.evnevik.binding.ToolbarAppBarAltBinding;
import com.evnevik.binding.ForwardChooseBinding3;
import com.evnevik.binding.GroupMemberActionBinding;
import com.evnevik.binding.ToolbarBinding2;
import com.evnevik.binding.BindableItemBinding;
import com.evnevik.binding.GroupMembersBinding;
import com.evnevik.binding.AttachmentPreviewBindingImpl;
import com.evnevik.binding.BurnOnReadSettingsBindingImpl;
import com.evnevik.binding.BurnOnReadTimeChooseBinding;
import com.evnevik.binding.BurnOnReadItemBinding2;
import com.evnevik.binding.ChangePasswordBindingImpl;
import com.evnevik.binding.ChatInputBinding;
import com.evnevik.binding.ChatContextMenuBindingImpl;
import com.evnevik.binding.ChatCreateBindingImpl;
import com.evnevik.binding.PasswordFormBindingImpl;
import com.evnevik.binding.ChatGroupDetailsBindingImpl;
import com.evnevik.binding.ChatGroupListBindingImpl;
import com.evnevik.binding.ViewChatListBindingImpl;
import com.evnevik.binding.AddContactByUsernameButtonBinding;
import com.evnevik.binding.AddContactByUsernameInputBinding;
import com.evnevik.binding.ContactsListBinding2;
import com.evnevik.binding.ContactsEmptyStateBinding;
import com.evnevik.binding.DashboardCoordinatorBinding;
import com.evnevik.binding.DashboardConstraintBinding;
import com.evnevik.binding.AttachmentOptionsBindingImpl;
import com.evnevik.binding.ForceUpdateBindingImpl;
import com.evnevik.binding.ForwardMessageBindingImpl;
import com.evnevik.binding.ImageSelectorBindingImpl;
import com.evnevik.binding.IncognitoSettingsBinding;
import com.evnevik.binding.InviteBindingImpl;
import com.evnevik.binding.ContactRequestsBindingImpl;
import com.evnevik.binding.SecurityManageBinding;
import com.evnevik.binding.DeviceDetailsBinding2;
import com.evnevik.binding.DeviceListBinding;
import com.evnevik.binding.ViewOriginalMessageBindingImpl;
import com.evnevik.binding.SecurityKeyPairBinding;
import com.evnevik.binding.SecurityKeyStartBinding;
import com.evnevik.binding.TabPagerSuccessBinding;
import com.evnevik.binding.PersonaEditBindingImpl;
import com.evnevik.binding.ProfileInfoBindingImpl;
import com.evnevik.binding.ProfileInfoBinding2;
import com.evnevik.binding.QuickGuideBindingImpl;
import com.evnevik.binding.AddByQrCodeBindingImpl;
import com.evnevik.binding.SecuritySettingsBindingImpl;
import com.evnevik.binding.SetPhoneNumberBindingImpl;
import com.evnevik.binding.SettingsBindingImpl;
import com.evnevik.binding.StickerPickerBindingImpl;
import com.evnevik.binding.StickerPreviewBindingImpl;
import com.evnevik.binding.VerifyPhoneNumberBindingImpl;
import com.evnevik.binding.VideoPlayerBindingImpl;
import com.evnevik.binding.HorizontalLineBindingImpl;
import com.evnevik.binding.VisibilityBindingImpl;
import com.evnevik.binding.HorizontalLineDividerBinding;
import com.evnevik.binding.QuickGuideItemBinding;
import com.evnevik.binding.ChooseAnimationBinding;
import com.evnevik.binding.SignUpChooseBinding;
import com.evnevik.binding.SignUpPersonaBinding;
import com.evnevik.binding.SignUpCreateProfileBindingImpl;
import com.evnevik.binding.SignUpSetPasswordBindingImpl;
import com.evnevik.binding.SplashScreenBindingImpl;
import com.evnevik.binding.AvatarGroupBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no instance fields, so every answer it gives depends only on the static
 * tables and on its arguments: the layout id, the root view's tag, the tag string or the BR id.
 * Two instances of this mapper therefore return the same results for the same inputs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout values and values are the local numbers 1 to 139 that the three factory
   * methods use as case labels. SparseIntArray.get returns 0 for a key it does not hold, and no
   * layout is numbered 0, so getDataBinder can treat 0 as meaning that the layout does not belong
   * to this mapper. The initial capacity of 139 equals the number of entries added below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(139);

  static {
    // Local numbers start at 1 and rise by one, with no gaps, up to 139. The (n - 1) / 50 split in
    // getDataBinder relies on this. For example, 1 gives 0 / 50 = 0, so this layout is built in
    // createBindingGroupOne, where case 1 expects the tag "layout/action_row_0".
    layoutIds.put(R.layout.action_row, 1);
    layoutIds.put(R.layout.activity_image_viewer, 2);
    layoutIds.put(R.layout.activity_login_choose, 3);
    layoutIds.put(R.layout.activity_login_with_password, 4);
    layoutIds.put(R.layout.activity_quick_guide, 5);
    layoutIds.put(R.layout.activity_quick_guide_slide, 6);
    layoutIds.put(R.layout.activity_sign_up_choose, 7);
    layoutIds.put(R.layout.activity_sign_up_choose_animation_container, 8);
    layoutIds.put(R.layout.activity_sign_up_choose_slide, 9);
    layoutIds.put(R.layout.activity_sign_up_create_profile, 10);
    layoutIds.put(R.layout.activity_signup_set_password, 11);
    layoutIds.put(R.layout.activity_splash_screen, 12);
    layoutIds.put(R.layout.avatar_view, 13);
    layoutIds.put(R.layout.burn_on_read_message_chat_view, 14);
    layoutIds.put(R.layout.chat_bubble_attachment, 15);
    layoutIds.put(R.layout.chat_bubble_image, 16);
    layoutIds.put(R.layout.chat_bubble_message, 17);
    layoutIds.put(R.layout.chat_bubble_sticker, 18);
    layoutIds.put(R.layout.chat_bubble_video, 19);
    layoutIds.put(R.layout.common_button, 20);
    layoutIds.put(R.layout.common_toolbar, 21);
    layoutIds.put(R.layout.dialog_with_edittext, 22);
    layoutIds.put(R.layout.drawer_content, 23);
    layoutIds.put(R.layout.drawer_header, 24);
    layoutIds.put(R.layout.drawer_profile_actions, 25);
    layoutIds.put(R.layout.forward_message_spinner_dropdown_item, 26);
    layoutIds.put(R.layout.forward_message_spinner_item, 27);
    layoutIds.put(R.layout.item_add_remove_group_members_list, 28);
    layoutIds.put(R.layout.item_chat_attachment_guest, 29);
    layoutIds.put(R.layout.item_chat_attachment_owner, 30);
    layoutIds.put(R.layout.item_chat_burning_indicator, 31);
    layoutIds.put(R.layout.item_chat_context_menu, 32);
    layoutIds.put(R.layout.item_chat_group_details_profile, 33);
    layoutIds.put(R.layout.item_chat_group_list, 34);
    layoutIds.put(R.layout.item_chat_header_single, 35);
    layoutIds.put(R.layout.item_chat_image_message_guest, 36);
    layoutIds.put(R.layout.item_chat_image_message_guest_vertical, 37);
    layoutIds.put(R.layout.item_chat_image_message_owner, 38);
    layoutIds.put(R.layout.item_chat_image_message_owner_vertical, 39);
    layoutIds.put(R.layout.item_chat_interlocutor_name, 40);
    layoutIds.put(R.layout.item_chat_list, 41);
    layoutIds.put(R.layout.item_chat_list_contact_request, 42);
    layoutIds.put(R.layout.item_chat_list_file_attachment_preview, 43);
    layoutIds.put(R.layout.item_chat_list_image_attachment_preview, 44);
    layoutIds.put(R.layout.item_chat_list_video_attachment_preview, 45);
    layoutIds.put(R.layout.item_chat_message_guest, 46);
    layoutIds.put(R.layout.item_chat_message_owner, 47);
    layoutIds.put(R.layout.item_chat_message_read_indicator, 48);
    layoutIds.put(R.layout.item_chat_message_read_indicator_for_list, 49);
    // Number 50 is the last one in the first block: (50 - 1) / 50 = 0, so it still goes to
    // createBindingGroupOne, whose switch ends at case 50.
    layoutIds.put(R.layout.item_chat_message_read_indicators_container, 50);
    // Number 51 opens the second block: (51 - 1) / 50 = 1, so this layout is built in
    // createBindingGroupTwo. Giving it a number at or below 50 would send it to a different
    // factory method, which has no case for it and would return null.
    layoutIds.put(R.layout.item_chat_message_technical, 51);
    layoutIds.put(R.layout.item_chat_page_loading, 52);
    layoutIds.put(R.layout.item_chat_sticker_guest, 53);
    layoutIds.put(R.layout.item_chat_sticker_owner, 54);
    layoutIds.put(R.layout.item_chat_timestamp, 55);
    layoutIds.put(R.layout.item_chat_typing_indicator, 56);
    layoutIds.put(R.layout.item_chat_video_message_guest, 57);
    layoutIds.put(R.layout.item_chat_video_message_owner, 58);
    layoutIds.put(R.layout.item_contact_requests_list, 59);
    layoutIds.put(R.layout.item_contacts_list, 60);
    layoutIds.put(R.layout.item_contacts_list_contact_request, 61);
    layoutIds.put(R.layout.item_contacts_list_header, 62);
    layoutIds.put(R.layout.item_contacts_list_section_header, 63);
    layoutIds.put(R.layout.item_contacts_phone_book_contact, 64);
    layoutIds.put(R.layout.item_contacts_phone_book_section_header, 65);
    layoutIds.put(R.layout.item_device_list, 66);
    layoutIds.put(R.layout.item_device_list_header, 67);
    layoutIds.put(R.layout.item_drawer_add_profile, 68);
    layoutIds.put(R.layout.item_drawer_profile, 69);
    layoutIds.put(R.layout.item_drawer_profile_avatar, 70);
    layoutIds.put(R.layout.item_file_select, 71);
    layoutIds.put(R.layout.item_forward_chat_list, 72);
    layoutIds.put(R.layout.item_forward_contact_list, 73);
    layoutIds.put(R.layout.item_image_select, 74);
    layoutIds.put(R.layout.item_internet_connection_info, 75);
    layoutIds.put(R.layout.item_invite, 76);
    layoutIds.put(R.layout.item_profile_info_single, 77);
    layoutIds.put(R.layout.item_sticker_icon, 78);
    layoutIds.put(R.layout.item_sticker_pack_icon, 79);
    layoutIds.put(R.layout.item_sticker_preview, 80);
    layoutIds.put(R.layout.item_sticker_section_title, 81);
    layoutIds.put(R.layout.pair_security_key_wizard_slide, 82);
    layoutIds.put(R.layout.qr_code_view, 83);
    layoutIds.put(R.layout.switch_with_progress_and_label, 84);
    layoutIds.put(R.layout.thumbnail_decrypting_indicator, 85);
    layoutIds.put(R.layout.toolbar, 86);
    layoutIds.put(R.layout.toolbar_add_by_qr_code, 87);
    // toolbar_chat gets the single number 88 even though two different tags can arrive for it.
    // Case 88 in createBindingGroupTwo tells the two apart by the tag string alone.
    layoutIds.put(R.layout.toolbar_chat, 88);
    layoutIds.put(R.layout.toolbar_chat_create, 89);
    // As with 88, the single number 90 covers both the plain tag and the layout-w820dp tag of
    // toolbar_dashboard. The tag found on the root view decides between ToolbarAppBarBinding and
    // ToolbarAppBarAltBinding.
    layoutIds.put(R.layout.toolbar_dashboard, 90);
    layoutIds.put(R.layout.toolbar_forward_message, 91);
    layoutIds.put(R.layout.toolbar_group_members, 92);
    layoutIds.put(R.layout.toolbar_transparent_back_button_only, 93);
    layoutIds.put(R.layout.variable_declarations, 94);
    layoutIds.put(R.layout.view_add_remove_group_members, 95);
    layoutIds.put(R.layout.view_attachment_preview, 96);
    layoutIds.put(R.layout.view_burn_on_read_settings, 97);
    layoutIds.put(R.layout.view_burn_on_read_time_choose_dialog, 98);
    layoutIds.put(R.layout.view_burn_on_read_time_choose_item, 99);
    // Number 100 closes the second block, because integer division gives (100 - 1) / 50 = 1, not
    // 2.
    layoutIds.put(R.layout.view_change_password, 100);
    // Number 101 is the first one routed to createBindingGroupThree, since (101 - 1) / 50 = 2.
    layoutIds.put(R.layout.view_chat, 101);
    layoutIds.put(R.layout.view_chat_context_menu, 102);
    layoutIds.put(R.layout.view_chat_create, 103);
    layoutIds.put(R.layout.view_chat_group_details, 104);
    layoutIds.put(R.layout.view_chat_group_list, 105);
    layoutIds.put(R.layout.view_chat_list, 106);
    layoutIds.put(R.layout.view_contact_add_by_username, 107);
    layoutIds.put(R.layout.view_contact_add_by_username_form_page, 108);
    layoutIds.put(R.layout.view_contacts_list, 109);
    layoutIds.put(R.layout.view_contacts_list_empty, 110);
    // view_dashboard, number 111, is the third layout with two accepted tags. Its case in
    // createBindingGroupThree chooses between two binding classes by the tag.
    layoutIds.put(R.layout.view_dashboard, 111);
    layoutIds.put(R.layout.view_file_selector, 112);
    layoutIds.put(R.layout.view_force_update, 113);
    layoutIds.put(R.layout.view_forward_message, 114);
    layoutIds.put(R.layout.view_image_selector, 115);
    layoutIds.put(R.layout.view_incognito_keyboard_settings, 116);
    layoutIds.put(R.layout.view_invite, 117);
    layoutIds.put(R.layout.view_list_contact_requests, 118);
    layoutIds.put(R.layout.view_manage_app_lock, 119);
    layoutIds.put(R.layout.view_my_device_details, 120);
    layoutIds.put(R.layout.view_my_device_list, 121);
    layoutIds.put(R.layout.view_original_message, 122);
    layoutIds.put(R.layout.view_pair_security_key_pair, 123);
    layoutIds.put(R.layout.view_pair_security_key_start, 124);
    layoutIds.put(R.layout.view_pair_security_key_success, 125);
    layoutIds.put(R.layout.view_persona_edit, 126);
    layoutIds.put(R.layout.view_persona_info, 127);
    layoutIds.put(R.layout.view_profile_info, 128);
    layoutIds.put(R.layout.view_qr_code_add, 129);
    layoutIds.put(R.layout.view_security_settings, 130);
    layoutIds.put(R.layout.view_set_phone_number, 131);
    layoutIds.put(R.layout.view_settings, 132);
    layoutIds.put(R.layout.view_sticker_picker, 133);
    layoutIds.put(R.layout.view_stickers_preview, 134);
    layoutIds.put(R.layout.view_verify_phone_number, 135);
    layoutIds.put(R.layout.view_video_player, 136);
    layoutIds.put(R.layout.widget_horizontal_line, 137);
    layoutIds.put(R.layout.widget_horizontal_line_with_start_margin, 138);
    // Number 139 is the last entry: (139 - 1) / 50 = 2. Numbers 140 to 150 would still route to
    // createBindingGroupThree, but that method has no case for them and returns null. From 151
    // upward the quotient is 3, which getDataBinder has no case for, so it returns null too.
    // Registering layouts past 150 therefore also needs a fourth factory method and a fourth case
    // in getDataBinder.
    layoutIds.put(R.layout.widget_vertical_separator, 139);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case here accepts exactly one tag string.
   * Any other tag, including one with a different folder prefix or a different ending, throws
   * IllegalArgumentException, and the message names the layout and shows the tag that arrived.
   * equals is called on the String literal, so a tag object that is not a String compares false
   * and also throws. The component and view pass unchanged to the binding's constructor.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // The switch works on the local number from layoutIds, not on the R.layout value. The case
    // labels here must therefore match the numbers assigned in the static table. A number
    // registered there with no case here drops out of the switch and returns null.
    switch(layoutId) {
      // Worked case: a root view tagged "layout/action_row_0" yields a PostHeaderBinding. A view
      // of the same layout tagged "layout-land/action_row_0" reaches the throw below, because the
      // whole string is compared.
      case 1: {
        // The tag must match to the last character, including the _0 ending, and String.equals is
        // case-sensitive.
        if ("layout/action_row_0".equals(tag)) {
          return new PostHeaderBinding(component, view);
        }
        // The throw ends the case, so a wrong tag never falls through into case 2 and never gets a
        // binding of another layout.
        throw new IllegalArgumentException("The tag for action_row is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_image_viewer_0".equals(tag)) {
          return new ImageViewerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_viewer is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_login_choose_0".equals(tag)) {
          return new LoginChooseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_choose is invalid. Received: " + tag);
      }
      // Only this case ties the activity_login_with_password tag to PasswordFormBindingImpl.
      // Renaming that layout means changing this literal, the exception text and the key in
      // LayoutIdLookup together. Otherwise views of the renamed layout throw here, or getLayoutId
      // returns 0 for their tag.
      case 4: {
        if ("layout/activity_login_with_password_0".equals(tag)) {
          return new PasswordFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_with_password is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_quick_guide_0".equals(tag)) {
          return new QuickGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_guide is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_quick_guide_slide_0".equals(tag)) {
          return new QuickGuideItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_guide_slide is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_sign_up_choose_0".equals(tag)) {
          return new SignUpChooseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_choose is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_sign_up_choose_animation_container_0".equals(tag)) {
          return new ChooseAnimationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_choose_animation_container is invalid. Received: " + tag);
      }
      // activity_sign_up_choose (7) and activity_sign_up_choose_slide (9) share the start of their
      // names but not their tags. Because equals compares whole strings, the tag of one never
      // satisfies the other's case.
      case 9: {
        if ("layout/activity_sign_up_choose_slide_0".equals(tag)) {
          return new SignUpPersonaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_choose_slide is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_sign_up_create_profile_0".equals(tag)) {
          return new SignUpCreateProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_create_profile is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_signup_set_password_0".equals(tag)) {
          return new SignUpSetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup_set_password is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new SplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      // getDataBinder rejects only a null tag and leaves every non-null value to this comparison.
      // A view of avatar_view whose root tag was replaced before binding therefore lands on the
      // throw below, not on the null-tag check.
      case 13: {
        if ("layout/avatar_view_0".equals(tag)) {
          return new AvatarGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for avatar_view is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/burn_on_read_message_chat_view_0".equals(tag)) {
          return new BurnOnReadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for burn_on_read_message_chat_view is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/chat_bubble_attachment_0".equals(tag)) {
          return new MessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_attachment is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/chat_bubble_image_0".equals(tag)) {
          return new ForwardedCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_image is invalid. Received: " + tag);
      }
      // Here, as in every case of the three factory methods, the tag is checked before the
      // constructor runs. No binding object is created for a view whose tag fails.
      case 17: {
        if ("layout/chat_bubble_message_0".equals(tag)) {
          return new ForwardedChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_message is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/chat_bubble_sticker_0".equals(tag)) {
          return new ChatTextMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_sticker is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/chat_bubble_video_0".equals(tag)) {
          return new ChatMessageCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble_video is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/common_button_0".equals(tag)) {
          return new LabelWithDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_button is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/common_toolbar_0".equals(tag)) {
          return new AppBarToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/dialog_with_edittext_0".equals(tag)) {
          return new DialogWithEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_with_edittext is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/drawer_content_0".equals(tag)) {
          return new DrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_content is invalid. Received: " + tag);
      }
      // The constructor receives the same View reference that getDataBinder was given, so the
      // returned binding works on that root view itself.
      case 24: {
        if ("layout/drawer_header_0".equals(tag)) {
          return new DrawerProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_header is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/drawer_profile_actions_0".equals(tag)) {
          return new DrawerProfileActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_profile_actions is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/forward_message_spinner_dropdown_item_0".equals(tag)) {
          return new ForwardChooseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forward_message_spinner_dropdown_item is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/forward_message_spinner_item_0".equals(tag)) {
          return new ContactSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forward_message_spinner_item is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/item_add_remove_group_members_list_0".equals(tag)) {
          return new MemberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_remove_group_members_list is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/item_chat_attachment_guest_0".equals(tag)) {
          return new GuestChatBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_attachment_guest is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/item_chat_attachment_owner_0".equals(tag)) {
          return new ChatBubbleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_attachment_owner is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/item_chat_burning_indicator_0".equals(tag)) {
          return new HexProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_burning_indicator is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/item_chat_context_menu_0".equals(tag)) {
          return new ClickableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_context_menu is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/item_chat_group_details_profile_0".equals(tag)) {
          return new GroupDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_group_details_profile is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/item_chat_group_list_0".equals(tag)) {
          return new GroupListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_group_list is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/item_chat_header_single_0".equals(tag)) {
          return new ConversationHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_header_single is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/item_chat_image_message_guest_0".equals(tag)) {
          return new ChatMessageGuestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_image_message_guest is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/item_chat_image_message_guest_vertical_0".equals(tag)) {
          return new ChatImageMessageWrapperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_image_message_guest_vertical is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/item_chat_image_message_owner_0".equals(tag)) {
          return new ChatMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_image_message_owner is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/item_chat_image_message_owner_vertical_0".equals(tag)) {
          return new ChatImageOwnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_image_message_owner_vertical is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/item_chat_interlocutor_name_0".equals(tag)) {
          return new ChatBubbleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_interlocutor_name is invalid. Received: " + tag);
      }
      // item_chat_list, number 41, builds ChatListItemBinding. The attachment preview layouts 43
      // to 45 have longer tags that start the same way, but each reaches only its own case,
      // because the case is chosen by number and the tag is then compared in full.
      case 41: {
        if ("layout/item_chat_list_0".equals(tag)) {
          return new ChatListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/item_chat_list_contact_request_0".equals(tag)) {
          return new ContactRequestsHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list_contact_request is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/item_chat_list_file_attachment_preview_0".equals(tag)) {
          return new ChatMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list_file_attachment_preview is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/item_chat_list_image_attachment_preview_0".equals(tag)) {
          return new ChatMessageDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list_image_attachment_preview is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/item_chat_list_video_attachment_preview_0".equals(tag)) {
          return new ChatMessageImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list_video_attachment_preview is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/item_chat_message_guest_0".equals(tag)) {
          return new GuestChatMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_guest is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/item_chat_message_owner_0".equals(tag)) {
          return new BurningChatMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_owner is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_chat_message_read_indicator_0".equals(tag)) {
          return new ChatAvatarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_read_indicator is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_chat_message_read_indicator_for_list_0".equals(tag)) {
          return new AvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_read_indicator_for_list is invalid. Received: " + tag);
      }
      // Last case of this group. Number 51 and above are handled by createBindingGroupTwo.
      case 50: {
        if ("layout/item_chat_message_read_indicators_container_0".equals(tag)) {
          return new ChatListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_read_indicators_container is invalid. Received: " + tag);
      }
    }
    // Reached only for a number that has no case above. getDataBinder sends only 1 to 50 here, and
    // each of those has a case, so on that path every call either returns a binding or throws
    // before this line.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 100 under the same tag rule as
   * createBindingGroupOne. The exceptions are cases 88 and 90, which each accept two tags and
   * build a different class for each one.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Case labels 51 to 100 cover the second block exactly. A number in that range added to
    // layoutIds without a case here returns null at the end of the method.
    switch(layoutId) {
      // Worked case: R.layout.item_chat_message_technical maps to 51, and (51 - 1) / 50 = 1 routes
      // it here. The tag "layout/item_chat_message_technical_0" then builds a
      // TitleSubtitleBinding.
      case 51: {
        if ("layout/item_chat_message_technical_0".equals(tag)) {
          return new TitleSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_technical is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_chat_page_loading_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_page_loading is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_chat_sticker_guest_0".equals(tag)) {
          return new GuestChatMessageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_sticker_guest is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_chat_sticker_owner_0".equals(tag)) {
          return new SelfChatMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_sticker_owner is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_chat_timestamp_0".equals(tag)) {
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_timestamp is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/item_chat_typing_indicator_0".equals(tag)) {
          return new TypingIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_typing_indicator is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_chat_video_message_guest_0".equals(tag)) {
          return new ChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_video_message_guest is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_chat_video_message_owner_0".equals(tag)) {
          return new ChatBubbleVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_video_message_owner is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/item_contact_requests_list_0".equals(tag)) {
          return new ContactRequestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_requests_list is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_contacts_list_0".equals(tag)) {
          return new ContactItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_list is invalid. Received: " + tag);
      }
      // item_contacts_list_contact_request (61) and item_chat_list_contact_request (42) are
      // different layouts handled in different groups. The case is picked by the layout id alone,
      // and the tag only confirms it, so a view of one layout carrying the other's tag throws
      // rather than getting the other's binding.
      case 61: {
        if ("layout/item_contacts_list_contact_request_0".equals(tag)) {
          return new ContactCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_list_contact_request is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/item_contacts_list_header_0".equals(tag)) {
          return new ContactsInviteOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_list_header is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/item_contacts_list_section_header_0".equals(tag)) {
          return new ContactsHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_list_section_header is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/item_contacts_phone_book_contact_0".equals(tag)) {
          return new ContactInviteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_phone_book_contact is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/item_contacts_phone_book_section_header_0".equals(tag)) {
          return new ContactSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_phone_book_section_header is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/item_device_list_0".equals(tag)) {
          return new DeviceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/item_device_list_header_0".equals(tag)) {
          return new DeviceListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_list_header is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/item_drawer_add_profile_0".equals(tag)) {
          return new ProfileDrawerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer_add_profile is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/item_drawer_profile_0".equals(tag)) {
          return new ProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer_profile is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/item_drawer_profile_avatar_0".equals(tag)) {
          return new AvatarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer_profile_avatar is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/item_file_select_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_select is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/item_forward_chat_list_0".equals(tag)) {
          return new ChatForwardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forward_chat_list is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/item_forward_contact_list_0".equals(tag)) {
          return new ForwardContactItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forward_contact_list is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/item_image_select_0".equals(tag)) {
          return new ActionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_select is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/item_internet_connection_info_0".equals(tag)) {
          return new InternetConnectionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_internet_connection_info is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/item_invite_0".equals(tag)) {
          return new ContactListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invite is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/item_profile_info_single_0".equals(tag)) {
          return new ChatUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_info_single is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/item_sticker_icon_0".equals(tag)) {
          return new ChatStickerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_icon is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/item_sticker_pack_icon_0".equals(tag)) {
          return new StickerPackItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_pack_icon is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/item_sticker_preview_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_preview is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/item_sticker_section_title_0".equals(tag)) {
          return new ChatMessageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_section_title is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/pair_security_key_wizard_slide_0".equals(tag)) {
          return new SecurityKeySuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pair_security_key_wizard_slide is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/qr_code_view_0".equals(tag)) {
          return new QrProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_code_view is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/switch_with_progress_and_label_0".equals(tag)) {
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for switch_with_progress_and_label is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/thumbnail_decrypting_indicator_0".equals(tag)) {
          return new DecryptingProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for thumbnail_decrypting_indicator is invalid. Received: " + tag);
      }
      // Exact equality keeps "layout/toolbar_0" apart from the longer toolbar tags of cases 87 to
      // 93, which reach this method under their own numbers anyway.
      case 86: {
        if ("layout/toolbar_0".equals(tag)) {
          return new AppBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/toolbar_add_by_qr_code_0".equals(tag)) {
          return new QrCodeAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_add_by_qr_code is invalid. Received: " + tag);
      }
      // toolbar_chat accepts two tags under one number. A root tagged "layout/toolbar_chat_0"
      // builds ProfileHeaderBindingImpl, and one tagged "layout-w820dp/toolbar_chat_0" builds
      // GroupProfileBinding. Which class a caller gets for R.layout.toolbar_chat therefore depends
      // on the tag of the inflated view, not on the layout id it passed.
      case 88: {
        if ("layout/toolbar_chat_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(component, view);
        }
        // Checked second. The two literals can never both equal the same tag, so the order of
        // these two ifs does not change any result.
        if ("layout-w820dp/toolbar_chat_0".equals(tag)) {
          return new GroupProfileBinding(component, view);
        }
        // Only a tag that matches neither variant gets here, for example
        // "layout-w600dp/toolbar_chat_0". The message names toolbar_chat and shows the received
        // tag, and that tag is what shows which prefix was sent.
        throw new IllegalArgumentException("The tag for toolbar_chat is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/toolbar_chat_create_0".equals(tag)) {
          return new ChatCreateButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_chat_create is invalid. Received: " + tag);
      }
      // A two-tag case like 88: ToolbarAppBarBinding for the plain tag and ToolbarAppBarAltBinding
      // for the layout-w820dp tag. Accepting a further folder variant of toolbar_dashboard would
      // need another if here and another key in LayoutIdLookup. Without them, that variant's tag
      // throws below.
      case 90: {
        if ("layout/toolbar_dashboard_0".equals(tag)) {
          return new ToolbarAppBarBinding(component, view);
        }
        if ("layout-w820dp/toolbar_dashboard_0".equals(tag)) {
          return new ToolbarAppBarAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_dashboard is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/toolbar_forward_message_0".equals(tag)) {
          return new ForwardChooseBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_forward_message is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/toolbar_group_members_0".equals(tag)) {
          return new GroupMemberActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_group_members is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/toolbar_transparent_back_button_only_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_transparent_back_button_only is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/variable_declarations_0".equals(tag)) {
          return new BindableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for variable_declarations is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/view_add_remove_group_members_0".equals(tag)) {
          return new GroupMembersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_remove_group_members is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/view_attachment_preview_0".equals(tag)) {
          return new AttachmentPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_attachment_preview is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/view_burn_on_read_settings_0".equals(tag)) {
          return new BurnOnReadSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_burn_on_read_settings is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/view_burn_on_read_time_choose_dialog_0".equals(tag)) {
          return new BurnOnReadTimeChooseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_burn_on_read_time_choose_dialog is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/view_burn_on_read_time_choose_item_0".equals(tag)) {
          return new BurnOnReadItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_burn_on_read_time_choose_item is invalid. Received: " + tag);
      }
      // Number 100 is the last case of this group. It lives here and not in
      // createBindingGroupThree because (100 - 1) / 50 = 1.
      case 100: {
        if ("layout/view_change_password_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_change_password is invalid. Received: " + tag);
      }
    }
    // As at the end of createBindingGroupOne, only a number without a case reaches this line.
    // getDataBinder sends this method 51 to 100, and every one of those has a case.
    return null;
  }

  /**
   * Builds the binding for local numbers 101 to 139 under the same tag rule. Case 111 is the only
   * case in this group that accepts two tags.
   */
  private final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Labels stop at 139, although the block arithmetic reaches 150. Numbers 140 to 150 would
    // arrive here, match no case and fall through to null.
    switch(layoutId) {
      // Worked case: R.layout.view_chat maps to 101, and (101 - 1) / 50 = 2 routes it here. The
      // tag "layout/view_chat_0" then yields a ChatInputBinding.
      case 101: {
        if ("layout/view_chat_0".equals(tag)) {
          return new ChatInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/view_chat_context_menu_0".equals(tag)) {
          return new ChatContextMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_context_menu is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/view_chat_create_0".equals(tag)) {
          return new ChatCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_create is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/view_chat_group_details_0".equals(tag)) {
          return new ChatGroupDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_group_details is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/view_chat_group_list_0".equals(tag)) {
          return new ChatGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_group_list is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/view_chat_list_0".equals(tag)) {
          return new ViewChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_list is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/view_contact_add_by_username_0".equals(tag)) {
          return new AddContactByUsernameButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_add_by_username is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/view_contact_add_by_username_form_page_0".equals(tag)) {
          return new AddContactByUsernameInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_add_by_username_form_page is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/view_contacts_list_0".equals(tag)) {
          return new ContactsListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contacts_list is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/view_contacts_list_empty_0".equals(tag)) {
          return new ContactsEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contacts_list_empty is invalid. Received: " + tag);
      }
      // view_dashboard is the two-tag case of this group. The plain tag gives
      // DashboardCoordinatorBinding and the layout-w820dp tag gives DashboardConstraintBinding,
      // both under number 111.
      case 111: {
        if ("layout/view_dashboard_0".equals(tag)) {
          return new DashboardCoordinatorBinding(component, view);
        }
        if ("layout-w820dp/view_dashboard_0".equals(tag)) {
          return new DashboardConstraintBinding(component, view);
        }
        // The message names view_dashboard for either variant. The received tag printed after it
        // is what tells which folder prefix actually arrived.
        throw new IllegalArgumentException("The tag for view_dashboard is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/view_file_selector_0".equals(tag)) {
          return new AttachmentOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_file_selector is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/view_force_update_0".equals(tag)) {
          return new ForceUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_force_update is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/view_forward_message_0".equals(tag)) {
          return new ForwardMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_forward_message is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/view_image_selector_0".equals(tag)) {
          return new ImageSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_image_selector is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/view_incognito_keyboard_settings_0".equals(tag)) {
          return new IncognitoSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_incognito_keyboard_settings is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/view_invite_0".equals(tag)) {
          return new InviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invite is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/view_list_contact_requests_0".equals(tag)) {
          return new ContactRequestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_contact_requests is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/view_manage_app_lock_0".equals(tag)) {
          return new SecurityManageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_manage_app_lock is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/view_my_device_details_0".equals(tag)) {
          return new DeviceDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_device_details is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/view_my_device_list_0".equals(tag)) {
          return new DeviceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_device_list is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/view_original_message_0".equals(tag)) {
          return new ViewOriginalMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_original_message is invalid. Received: " + tag);
      }
      // Cases 123 to 125 handle three neighbouring view_pair_security_key layouts. Each accepts
      // one tag and builds its own class, so a view tagged for one of them and passed with
      // another's layout id throws here.
      case 123: {
        if ("layout/view_pair_security_key_pair_0".equals(tag)) {
          return new SecurityKeyPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pair_security_key_pair is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/view_pair_security_key_start_0".equals(tag)) {
          return new SecurityKeyStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pair_security_key_start is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/view_pair_security_key_success_0".equals(tag)) {
          return new TabPagerSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pair_security_key_success is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/view_persona_edit_0".equals(tag)) {
          return new PersonaEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_persona_edit is invalid. Received: " + tag);
      }
      // view_persona_info (127) and view_profile_info (128) are neighbours with distinct tags and
      // classes. Swapping their numbers in layoutIds without swapping these cases would send each
      // layout to the other's case, where its tag fails and throws.
      case 127: {
        if ("layout/view_persona_info_0".equals(tag)) {
          return new ProfileInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_persona_info is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/view_profile_info_0".equals(tag)) {
          return new ProfileInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_info is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/view_qr_code_add_0".equals(tag)) {
          return new AddByQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_qr_code_add is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/view_security_settings_0".equals(tag)) {
          return new SecuritySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_security_settings is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/view_set_phone_number_0".equals(tag)) {
          return new SetPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_set_phone_number is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/view_settings_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_settings is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/view_sticker_picker_0".equals(tag)) {
          return new StickerPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sticker_picker is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/view_stickers_preview_0".equals(tag)) {
          return new StickerPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stickers_preview is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/view_verify_phone_number_0".equals(tag)) {
          return new VerifyPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_verify_phone_number is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/view_video_player_0".equals(tag)) {
          return new VideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_video_player is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/widget_horizontal_line_0".equals(tag)) {
          return new HorizontalLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_horizontal_line is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/widget_horizontal_line_with_start_margin_0".equals(tag)) {
          return new VisibilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_horizontal_line_with_start_margin is invalid. Received: " + tag);
      }
      // Final case, number 139, where (139 - 1) / 50 = 2.
      case 139: {
        if ("layout/widget_vertical_separator_0".equals(tag)) {
          return new HorizontalLineDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_vertical_separator is invalid. Received: " + tag);
      }
    }
    // Numbers 140 to 150 would be routed here by the block arithmetic and, having no case, return
    // null. None of them is registered in layoutIds.
    return null;
  }

  /**
   * Entry point for a single root view. Worked path: R.layout.toolbar_dashboard gives 90 from
   * layoutIds. The root's tag is then checked for null, and (90 - 1) / 50 = 1 selects
   * createBindingGroupTwo. There the tag "layout/toolbar_dashboard_0" yields ToolbarAppBarBinding
   * and "layout-w820dp/toolbar_dashboard_0" yields ToolbarAppBarAltBinding. A layout id absent
   * from layoutIds returns null without reading the tag. A registered layout with a wrong tag
   * throws from the factory method instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key. That is why the next test is > 0 and why no
    // layout is numbered 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // layoutIds only holds the values 1 to 139, so this test does nothing more than separate
    // registered layouts from unknown ones.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. Views of other
      // layouts therefore need no tag for this call to return null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported here as a plain RuntimeException, while a tag that is present
        // but wrong is reported as IllegalArgumentException by the factory methods. Catching
        // IllegalArgumentException covers only the wrong-tag failures, while catching
        // RuntimeException covers both.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Quotient 0 covers local numbers 1 to 50; for example, 50 gives 49 / 50 = 0.
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Quotient 1 covers 51 to 100. Integer division drops the remainder, so 51 gives exactly 1
        // and 100 gives 99 / 50 = 1.
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
        // Quotient 2 covers 101 to 150, of which only 101 to 139 are registered.
        case 2: {
          return createBindingGroupThree(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids that layoutIds does not hold, and for any quotient above 2, which no
    // registered number produces.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, which also keeps views[0] below
    // within range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload, so an unregistered layout skips the tag
    // check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and the other elements of the array are not examined. A
      // null tag on that first view throws the same RuntimeException as in the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag ("layout/<name>_0") back to its layout id; 0 for a tag of no layout here.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for a null tag matches the miss case below, so callers get one result for "no
    // layout" however it came about.
    if (tag == null) {
      return 0;
    }
    // The key must be the whole tag string. The three layouts that have a layout-w820dp variant
    // appear under both of their tags with the same R.layout value. This reverse lookup therefore
    // cannot tell which variant a tag came from; only the factory methods use that distinction.
    Integer layoutId = LayoutIdLookup.idByTag.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer throws
    // NullPointerException. Example: "layout/view_chat_0" returns R.layout.view_chat, while
    // "layout/view_chat_1" is not a key and returns 0.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Reads the name for a BR id from BrLookup. Each id from 0 to 204 has an entry. Any other id,
   * such as 205 or -1, is absent, and SparseArray.get then returns null, so the caller gets null
   * rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first read of nameById is what triggers BrLookup's static block, so its puts run only
    // once some caller converts a BR id.
    return BrLookup.nameById.get(localId);
  }

  /**
   * Returns three mappers from the androidx base adapters and bindingcollectionadapter2 packages,
   * in a fixed order: base adapters first, then the bindingcollectionadapter2 mapper, then its
   * recyclerview mapper. Each call builds a new ArrayList holding new mapper objects, so changing
   * the returned list has no effect on later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 equals the number of add calls below, so the list never needs to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fully qualified names are needed because each of these classes has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the Java runtime builds the id-to-name table only when
   * convertBrIdToString first reads nameById, not when the outer class is loaded.
   */
  private static class BrLookup {
    /**
     * Keys are the BR ids 0 to 204 with no gaps, 205 entries in all. The values are the names that
     * convertBrIdToString returns unchanged.
     */
    static final SparseArray<String> nameById = new SparseArray<String>(206);

    static {
      // Id 0 is the data binding library's _all entry, which stands for every bindable property at
      // once rather than for a single named one.
      nameById.put(0, "_all");
      // From id 1 upward each entry is a single bindable name, so convertBrIdToString(1) returns
      // "data".
      nameById.put(1, "data");
      nameById.put(2, "listener");
      nameById.put(3, "fileName");
      nameById.put(4, "downloadEnabled");
      nameById.put(5, "displayDotIndicator");
      nameById.put(6, "interlocutorNames");
      nameById.put(7, "qrCodeColor");
      nameById.put(8, "encryptionKey");
      nameById.put(9, "firstProfile");
      nameById.put(10, "decrypting");
      nameById.put(11, "interlocutorName");
      nameById.put(12, "anonymousPersona");
      nameById.put(13, "profileHandle");
      nameById.put(14, "shareButtonVisible");
      nameById.put(15, "showingKeyboard");
      nameById.put(16, "simpleProfile");
      nameById.put(17, "checkingHandleInProgress");
      nameById.put(18, "edited");
      nameById.put(19, "messageReadIndicators");
      nameById.put(20, "hasPublicPersona");
      nameById.put(21, "mutingInProgress");
      nameById.put(22, "groupName");
      nameById.put(23, "synchronizeContactsVisible");
      nameById.put(24, "firstRow");
      nameById.put(25, "senderAvatarUrl");
      nameById.put(26, "expirationTime");
      nameById.put(27, "showingReply");
      nameById.put(28, "items");
      nameById.put(29, "device");
      nameById.put(30, "sendingAttachmentEnabled");
      nameById.put(31, "currentSearchQuery");
      nameById.put(32, "singleProfile");
      nameById.put(33, "icon");
      nameById.put(34, "showPublicSignupButton");
      nameById.put(35, "itemsEmpty");
      nameById.put(36, "contactRequestItem");
      nameById.put(37, "gboardInstalled");
      nameById.put(38, "loginEnabled");
      nameById.put(39, "imageSize");
      nameById.put(40, "mutedUntil");
      nameById.put(41, "profilePhoneNumberAvailable");
      nameById.put(42, "transferEnabled");
      nameById.put(43, "thirdRowVisible");
      nameById.put(44, "lastActiveTime");
      nameById.put(45, "startChatButtonEnabled");
      nameById.put(46, "avatarVisible");
      nameById.put(47, "headerItems");
      nameById.put(48, "addContactButtonEnabled");
      nameById.put(49, "subTitleVisible");
      nameById.put(50, "burnOnReadViewModel");
      nameById.put(51, "attachmentImageAddress");
      nameById.put(52, "longPressActionEnabled");
      nameById.put(53, "itemIds");
      nameById.put(54, "ownerProfile");
      nameById.put(55, "activeText");
      nameById.put(56, "typingIndicatorModel");
      nameById.put(57, "commentMessage");
      nameById.put(58, "onClickAction");
      nameById.put(59, "view");
      nameById.put(60, "subTitle");
      nameById.put(61, "isOwner");
      nameById.put(62, "simpleProfiles");
      nameById.put(63, "selectionEnabled");
      nameById.put(64, "blinkAnimationAlpha");
      nameById.put(65, "ownerMessage");
      nameById.put(66, "warning");
      nameById.put(67, "selectingMessages");
      nameById.put(68, "fullResolutionAvailable");
      nameById.put(69, "avatarWidthResId");
      nameById.put(70, "singleAvatarContainerVisible");
      nameById.put(71, "image");
      nameById.put(72, "selectedPage");
      nameById.put(73, "oldPassword");
      nameById.put(74, "technicalMessage");
      nameById.put(75, "decryptionProgress");
      nameById.put(76, "changePasswordButtonEnabled");
      nameById.put(77, "timestampItem");
      nameById.put(78, "downloaded");
      nameById.put(79, "helperText");
      nameById.put(80, "newMessageContent");
      nameById.put(81, "doneButtonEnabled");
      nameById.put(82, "hint");
      nameById.put(83, "viewModel");
      nameById.put(84, "newPasswordReentered");
      nameById.put(85, "identitySuggestionLayoutVisibility");
      nameById.put(86, "showAvatar");
      nameById.put(87, "groupAvatarUrl");
      nameById.put(88, "unreadMessages");
      nameById.put(89, "description");
      nameById.put(90, "secondProfile");
      nameById.put(91, "title");
      nameById.put(92, "profileDeleted");
      nameById.put(93, "senderDisplayName");
      nameById.put(94, "transferring");
      nameById.put(95, "horizontalGroupAvatarContainerVisible");
      nameById.put(96, "shouldShowLoginWithPhone");
      nameById.put(97, "isRunning");
      nameById.put(98, "listEmpty");
      nameById.put(99, "secondDiagonalProfile");
      nameById.put(100, "labeledSection");
      nameById.put(101, "viewBinding");
      nameById.put(102, "notificationVisible");
      nameById.put(103, "views");
      nameById.put(104, "sendingEnabled");
      nameById.put(105, "enteredUserHandle");
      nameById.put(106, "conversationId");
      nameById.put(107, "label");
      nameById.put(108, "message");
      nameById.put(109, "errorText");
      nameById.put(110, "muteAvailable");
      nameById.put(111, "showAdditionalProfilesViewVisible");
      nameById.put(112, "progressMessage");
      nameById.put(113, "shouldHide");
      nameById.put(114, "showingCopy");
      nameById.put(115, "descriptionVisible");
      nameById.put(116, "headerModel");
      nameById.put(117, "caption");
      nameById.put(118, "animationProgress");
      nameById.put(119, "sectionHeaderModel");
      nameById.put(120, "replyText");
      nameById.put(121, "senderName");
      nameById.put(122, "handleFocused");
      nameById.put(123, "action");
      nameById.put(124, "model");
      nameById.put(125, "text");
      nameById.put(126, "messageViewModel");
      nameById.put(127, "item");
      nameById.put(128, "chatItem");
      nameById.put(129, "avatarUrl");
      nameById.put(130, "profilePhoneNumber");
      nameById.put(131, "newPassword");
      nameById.put(132, "forwarded");
      nameById.put(133, "toggleOn");
      nameById.put(134, "contactItem");
      nameById.put(135, "shouldShowCreateNewPersona");
      nameById.put(136, "headerViewModel");
      nameById.put(137, "ownerProfileHandle");
      nameById.put(138, "editingMessage");
      nameById.put(139, "profileName");
      nameById.put(140, "sendingStickersEnabled");
      nameById.put(141, "progressVisible");
      nameById.put(142, "lastActiveDate");
      nameById.put(143, "senderVisible");
      nameById.put(144, "counterString");
      nameById.put(145, "footerDate");
      nameById.put(146, "singleReadIndicatorPresent");
      nameById.put(147, "multipleReadIndicatorsPresent");
      nameById.put(148, "muted");
      nameById.put(149, "expirableMessage");
      nameById.put(150, "progressMessageVisible");
      nameById.put(151, "firstDiagonalProfile");
      nameById.put(152, "errorMessage");
      nameById.put(153, "validationError");
      nameById.put(154, "hide");
      nameById.put(155, "incognitoKeyboardOn");
      nameById.put(156, "nameFocused");
      nameById.put(157, "messagingEnabled");
      nameById.put(158, "anonymous");
      nameById.put(159, "missingPermissionViewVisible");
      nameById.put(160, "mutedUntilLabel");
      nameById.put(161, "emptyViewVisible");
      nameById.put(162, "indicator");
      nameById.put(163, "thumbnailPlaceholderVisible");
      nameById.put(164, "borderColor");
      nameById.put(165, "loadingInProgress");
      nameById.put(166, "fingerprintOn");
      nameById.put(167, "blurEnabled");
      nameById.put(168, "percentage");
      nameById.put(169, "mediaCount");
      nameById.put(170, "checked");
      nameById.put(171, "attachmentsListSize");
      nameById.put(172, "selected");
      nameById.put(173, "defaultImage");
      nameById.put(174, "singleIndicatorPresent");
      nameById.put(175, "phoneBookContact");
      nameById.put(176, "showingStickers");
      nameById.put(177, "visible");
      nameById.put(178, "burnOnReadListener");
      nameById.put(179, "profiles");
      nameById.put(180, "messageId");
      nameById.put(181, "chatItemClickListener");
      nameById.put(182, "messageIndicator");
      nameById.put(183, "profileAvatarUrl");
      nameById.put(184, "showDivider");
      nameById.put(185, "createButtonEnabled");
      nameById.put(186, "profileAvatarUri");
      nameById.put(187, "footerAuthor");
      nameById.put(188, "profileListVisible");
      nameById.put(189, "progressBarVisible");
      nameById.put(190, "qrCodeContent");
      nameById.put(191, "contactState");
      nameById.put(192, "attachment");
      nameById.put(193, "numContactRequests");
      nameById.put(194, "stickersLoaded");
      nameById.put(195, "numberOfAdditionalProfiles");
      nameById.put(196, "toShareLabel");
      nameById.put(197, "appCodeOn");
      nameById.put(198, "showStatus");
      nameById.put(199, "guestMessage");
      nameById.put(200, "downloadButtonVisible");
      nameById.put(201, "messageStatus");
      nameById.put(202, "refreshing");
      nameById.put(203, "diagonalGroupAvatarContainerVisible");
      // Last entry: convertBrIdToString(204) returns "selectedMessagesCount", and
      // convertBrIdToString(205) returns null.
      nameById.put(204, "selectedMessagesCount");
    }
  }
  /**
   * Kept in a nested class so the tag table is built only when getLayoutId first reads idByTag,
   * not when the outer class is loaded.
   */
  private static class LayoutIdLookup {
    /**
     * Keys are whole root tags and values are R.layout values. The table holds 142 entries for 139
     * layouts, because toolbar_chat, toolbar_dashboard and view_dashboard each appear under both a
     * layout/ tag and a layout-w820dp/ tag.
     */
    static final java.util.HashMap<String, Integer> idByTag = new java.util.HashMap<String, Integer>(139);

    static {
      // Each key repeats the exact literal that the matching factory case compares against, so any
      // tag accepted by getDataBinder also resolves here. Editing one literal without the other
      // makes getDataBinder and getLayoutId disagree about that tag.
      idByTag.put("layout/action_row_0", R.layout.action_row);
      idByTag.put("layout/activity_image_viewer_0", R.layout.activity_image_viewer);
      idByTag.put("layout/activity_login_choose_0", R.layout.activity_login_choose);
      idByTag.put("layout/activity_login_with_password_0", R.layout.activity_login_with_password);
      idByTag.put("layout/activity_quick_guide_0", R.layout.activity_quick_guide);
      idByTag.put("layout/activity_quick_guide_slide_0", R.layout.activity_quick_guide_slide);
      idByTag.put("layout/activity_sign_up_choose_0", R.layout.activity_sign_up_choose);
      idByTag.put("layout/activity_sign_up_choose_animation_container_0", R.layout.activity_sign_up_choose_animation_container);
      idByTag.put("layout/activity_sign_up_choose_slide_0", R.layout.activity_sign_up_choose_slide);
      idByTag.put("layout/activity_sign_up_create_profile_0", R.layout.activity_sign_up_create_profile);
      idByTag.put("layout/activity_signup_set_password_0", R.layout.activity_signup_set_password);
      idByTag.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      idByTag.put("layout/avatar_view_0", R.layout.avatar_view);
      idByTag.put("layout/burn_on_read_message_chat_view_0", R.layout.burn_on_read_message_chat_view);
      idByTag.put("layout/chat_bubble_attachment_0", R.layout.chat_bubble_attachment);
      idByTag.put("layout/chat_bubble_image_0", R.layout.chat_bubble_image);
      idByTag.put("layout/chat_bubble_message_0", R.layout.chat_bubble_message);
      idByTag.put("layout/chat_bubble_sticker_0", R.layout.chat_bubble_sticker);
      idByTag.put("layout/chat_bubble_video_0", R.layout.chat_bubble_video);
      idByTag.put("layout/common_button_0", R.layout.common_button);
      idByTag.put("layout/common_toolbar_0", R.layout.common_toolbar);
      idByTag.put("layout/dialog_with_edittext_0", R.layout.dialog_with_edittext);
      idByTag.put("layout/drawer_content_0", R.layout.drawer_content);
      idByTag.put("layout/drawer_header_0", R.layout.drawer_header);
      idByTag.put("layout/drawer_profile_actions_0", R.layout.drawer_profile_actions);
      idByTag.put("layout/forward_message_spinner_dropdown_item_0", R.layout.forward_message_spinner_dropdown_item);
      idByTag.put("layout/forward_message_spinner_item_0", R.layout.forward_message_spinner_item);
      idByTag.put("layout/item_add_remove_group_members_list_0", R.layout.item_add_remove_group_members_list);
      idByTag.put("layout/item_chat_attachment_guest_0", R.layout.item_chat_attachment_guest);
      idByTag.put("layout/item_chat_attachment_owner_0", R.layout.item_chat_attachment_owner);
      idByTag.put("layout/item_chat_burning_indicator_0", R.layout.item_chat_burning_indicator);
      idByTag.put("layout/item_chat_context_menu_0", R.layout.item_chat_context_menu);
      idByTag.put("layout/item_chat_group_details_profile_0", R.layout.item_chat_group_details_profile);
      idByTag.put("layout/item_chat_group_list_0", R.layout.item_chat_group_list);
      idByTag.put("layout/item_chat_header_single_0", R.layout.item_chat_header_single);
      idByTag.put("layout/item_chat_image_message_guest_0", R.layout.item_chat_image_message_guest);
      idByTag.put("layout/item_chat_image_message_guest_vertical_0", R.layout.item_chat_image_message_guest_vertical);
      idByTag.put("layout/item_chat_image_message_owner_0", R.layout.item_chat_image_message_owner);
      idByTag.put("layout/item_chat_image_message_owner_vertical_0", R.layout.item_chat_image_message_owner_vertical);
      idByTag.put("layout/item_chat_interlocutor_name_0", R.layout.item_chat_interlocutor_name);
      idByTag.put("layout/item_chat_list_0", R.layout.item_chat_list);
      idByTag.put("layout/item_chat_list_contact_request_0", R.layout.item_chat_list_contact_request);
      idByTag.put("layout/item_chat_list_file_attachment_preview_0", R.layout.item_chat_list_file_attachment_preview);
      idByTag.put("layout/item_chat_list_image_attachment_preview_0", R.layout.item_chat_list_image_attachment_preview);
      idByTag.put("layout/item_chat_list_video_attachment_preview_0", R.layout.item_chat_list_video_attachment_preview);
      idByTag.put("layout/item_chat_message_guest_0", R.layout.item_chat_message_guest);
      idByTag.put("layout/item_chat_message_owner_0", R.layout.item_chat_message_owner);
      idByTag.put("layout/item_chat_message_read_indicator_0", R.layout.item_chat_message_read_indicator);
      idByTag.put("layout/item_chat_message_read_indicator_for_list_0", R.layout.item_chat_message_read_indicator_for_list);
      idByTag.put("layout/item_chat_message_read_indicators_container_0", R.layout.item_chat_message_read_indicators_container);
      idByTag.put("layout/item_chat_message_technical_0", R.layout.item_chat_message_technical);
      idByTag.put("layout/item_chat_page_loading_0", R.layout.item_chat_page_loading);
      idByTag.put("layout/item_chat_sticker_guest_0", R.layout.item_chat_sticker_guest);
      idByTag.put("layout/item_chat_sticker_owner_0", R.layout.item_chat_sticker_owner);
      idByTag.put("layout/item_chat_timestamp_0", R.layout.item_chat_timestamp);
      idByTag.put("layout/item_chat_typing_indicator_0", R.layout.item_chat_typing_indicator);
      idByTag.put("layout/item_chat_video_message_guest_0", R.layout.item_chat_video_message_guest);
      idByTag.put("layout/item_chat_video_message_owner_0", R.layout.item_chat_video_message_owner);
      idByTag.put("layout/item_contact_requests_list_0", R.layout.item_contact_requests_list);
      idByTag.put("layout/item_contacts_list_0", R.layout.item_contacts_list);
      idByTag.put("layout/item_contacts_list_contact_request_0", R.layout.item_contacts_list_contact_request);
      idByTag.put("layout/item_contacts_list_header_0", R.layout.item_contacts_list_header);
      idByTag.put("layout/item_contacts_list_section_header_0", R.layout.item_contacts_list_section_header);
      idByTag.put("layout/item_contacts_phone_book_contact_0", R.layout.item_contacts_phone_book_contact);
      idByTag.put("layout/item_contacts_phone_book_section_header_0", R.layout.item_contacts_phone_book_section_header);
      idByTag.put("layout/item_device_list_0", R.layout.item_device_list);
      idByTag.put("layout/item_device_list_header_0", R.layout.item_device_list_header);
      idByTag.put("layout/item_drawer_add_profile_0", R.layout.item_drawer_add_profile);
      idByTag.put("layout/item_drawer_profile_0", R.layout.item_drawer_profile);
      idByTag.put("layout/item_drawer_profile_avatar_0", R.layout.item_drawer_profile_avatar);
      idByTag.put("layout/item_file_select_0", R.layout.item_file_select);
      idByTag.put("layout/item_forward_chat_list_0", R.layout.item_forward_chat_list);
      idByTag.put("layout/item_forward_contact_list_0", R.layout.item_forward_contact_list);
      idByTag.put("layout/item_image_select_0", R.layout.item_image_select);
      idByTag.put("layout/item_internet_connection_info_0", R.layout.item_internet_connection_info);
      idByTag.put("layout/item_invite_0", R.layout.item_invite);
      idByTag.put("layout/item_profile_info_single_0", R.layout.item_profile_info_single);
      idByTag.put("layout/item_sticker_icon_0", R.layout.item_sticker_icon);
      idByTag.put("layout/item_sticker_pack_icon_0", R.layout.item_sticker_pack_icon);
      idByTag.put("layout/item_sticker_preview_0", R.layout.item_sticker_preview);
      idByTag.put("layout/item_sticker_section_title_0", R.layout.item_sticker_section_title);
      idByTag.put("layout/pair_security_key_wizard_slide_0", R.layout.pair_security_key_wizard_slide);
      idByTag.put("layout/qr_code_view_0", R.layout.qr_code_view);
      idByTag.put("layout/switch_with_progress_and_label_0", R.layout.switch_with_progress_and_label);
      idByTag.put("layout/thumbnail_decrypting_indicator_0", R.layout.thumbnail_decrypting_indicator);
      idByTag.put("layout/toolbar_0", R.layout.toolbar);
      idByTag.put("layout/toolbar_add_by_qr_code_0", R.layout.toolbar_add_by_qr_code);
      idByTag.put("layout/toolbar_chat_0", R.layout.toolbar_chat);
      // Same layout id as the entry above, keyed under the layout-w820dp folder prefix. For this
      // tag, case 88 in createBindingGroupTwo builds GroupProfileBinding.
      idByTag.put("layout-w820dp/toolbar_chat_0", R.layout.toolbar_chat);
      idByTag.put("layout/toolbar_chat_create_0", R.layout.toolbar_chat_create);
      idByTag.put("layout/toolbar_dashboard_0", R.layout.toolbar_dashboard);
      // Second tag for toolbar_dashboard. getLayoutId returns R.layout.toolbar_dashboard for
      // either form.
      idByTag.put("layout-w820dp/toolbar_dashboard_0", R.layout.toolbar_dashboard);
      idByTag.put("layout/toolbar_forward_message_0", R.layout.toolbar_forward_message);
      idByTag.put("layout/toolbar_group_members_0", R.layout.toolbar_group_members);
      idByTag.put("layout/toolbar_transparent_back_button_only_0", R.layout.toolbar_transparent_back_button_only);
      idByTag.put("layout/variable_declarations_0", R.layout.variable_declarations);
      idByTag.put("layout/view_add_remove_group_members_0", R.layout.view_add_remove_group_members);
      idByTag.put("layout/view_attachment_preview_0", R.layout.view_attachment_preview);
      idByTag.put("layout/view_burn_on_read_settings_0", R.layout.view_burn_on_read_settings);
      idByTag.put("layout/view_burn_on_read_time_choose_dialog_0", R.layout.view_burn_on_read_time_choose_dialog);
      idByTag.put("layout/view_burn_on_read_time_choose_item_0", R.layout.view_burn_on_read_time_choose_item);
      idByTag.put("layout/view_change_password_0", R.layout.view_change_password);
      idByTag.put("layout/view_chat_0", R.layout.view_chat);
      idByTag.put("layout/view_chat_context_menu_0", R.layout.view_chat_context_menu);
      idByTag.put("layout/view_chat_create_0", R.layout.view_chat_create);
      idByTag.put("layout/view_chat_group_details_0", R.layout.view_chat_group_details);
      idByTag.put("layout/view_chat_group_list_0", R.layout.view_chat_group_list);
      idByTag.put("layout/view_chat_list_0", R.layout.view_chat_list);
      idByTag.put("layout/view_contact_add_by_username_0", R.layout.view_contact_add_by_username);
      idByTag.put("layout/view_contact_add_by_username_form_page_0", R.layout.view_contact_add_by_username_form_page);
      idByTag.put("layout/view_contacts_list_0", R.layout.view_contacts_list);
      idByTag.put("layout/view_contacts_list_empty_0", R.layout.view_contacts_list_empty);
      idByTag.put("layout/view_dashboard_0", R.layout.view_dashboard);
      // Wide variant of view_dashboard. Case 111 in createBindingGroupThree builds
      // DashboardConstraintBinding for this tag, while getLayoutId reports the same layout id as
      // for the plain tag.
      idByTag.put("layout-w820dp/view_dashboard_0", R.layout.view_dashboard);
      idByTag.put("layout/view_file_selector_0", R.layout.view_file_selector);
      idByTag.put("layout/view_force_update_0", R.layout.view_force_update);
      idByTag.put("layout/view_forward_message_0", R.layout.view_forward_message);
      idByTag.put("layout/view_image_selector_0", R.layout.view_image_selector);
      idByTag.put("layout/view_incognito_keyboard_settings_0", R.layout.view_incognito_keyboard_settings);
      idByTag.put("layout/view_invite_0", R.layout.view_invite);
      idByTag.put("layout/view_list_contact_requests_0", R.layout.view_list_contact_requests);
      idByTag.put("layout/view_manage_app_lock_0", R.layout.view_manage_app_lock);
      idByTag.put("layout/view_my_device_details_0", R.layout.view_my_device_details);
      idByTag.put("layout/view_my_device_list_0", R.layout.view_my_device_list);
      idByTag.put("layout/view_original_message_0", R.layout.view_original_message);
      idByTag.put("layout/view_pair_security_key_pair_0", R.layout.view_pair_security_key_pair);
      idByTag.put("layout/view_pair_security_key_start_0", R.layout.view_pair_security_key_start);
      idByTag.put("layout/view_pair_security_key_success_0", R.layout.view_pair_security_key_success);
      idByTag.put("layout/view_persona_edit_0", R.layout.view_persona_edit);
      idByTag.put("layout/view_persona_info_0", R.layout.view_persona_info);
      idByTag.put("layout/view_profile_info_0", R.layout.view_profile_info);
      idByTag.put("layout/view_qr_code_add_0", R.layout.view_qr_code_add);
      idByTag.put("layout/view_security_settings_0", R.layout.view_security_settings);
      idByTag.put("layout/view_set_phone_number_0", R.layout.view_set_phone_number);
      idByTag.put("layout/view_settings_0", R.layout.view_settings);
      idByTag.put("layout/view_sticker_picker_0", R.layout.view_sticker_picker);
      idByTag.put("layout/view_stickers_preview_0", R.layout.view_stickers_preview);
      idByTag.put("layout/view_verify_phone_number_0", R.layout.view_verify_phone_number);
      idByTag.put("layout/view_video_player_0", R.layout.view_video_player);
      idByTag.put("layout/widget_horizontal_line_0", R.layout.widget_horizontal_line);
      idByTag.put("layout/widget_horizontal_line_with_start_margin_0", R.layout.widget_horizontal_line_with_start_margin);
      // Last key. A tag added to a factory case needs its own entry here, or getLayoutId returns 0
      // for it.
      idByTag.put("layout/widget_vertical_separator_0", R.layout.widget_vertical_separator);
    }
  }
}
