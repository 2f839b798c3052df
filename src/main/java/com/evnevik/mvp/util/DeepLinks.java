/*
 * Static deep-link handlers that turn matched URIs into dashboard activity intents. The chat-list
 * link maps to a plain chat-list intent. The conversation link reads its path parameter from the
 * extras and falls back to the chat list when that parameter is absent.
 */
package com.evnevik.mvp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.core.app.TaskStackBuilder;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.j.core.report.CrashReporter;
import com.evnevik.mvp.chat.param.ChatParam;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.dashboard.DashboardActivity;

public final class DeepLinks {

  private DeepLinks() {

  }

  @Keep
  @DeepLink("https://chat.example/chats")
  public static Intent getIntentForChatList(Context context) {
    return DashboardActivity.createChatGroupListIntent(context, new ChatListParam());
  }

  @Keep
  @DeepLink("https://chat.example/conversation/{conversation_id}")
  public static TaskStackBuilder getIntentForConversation(Context context, Bundle extras) {
    final String conversationId = extras
        .getString("conversation_id");

    // A missing id does not fail the method: it is reported to the crash reporter, and the user
    // lands on the chat list with its declared parent activities.
    if (conversationId == null) {
      CrashReporter.reportMessage("Conversation ID param "
          + "https://chat.example/conversation/{conversation_id}"
          + " not available in deeplink URI");
      final Intent fallbackTarget = getIntentForChatList(context);
      return TaskStackBuilder.create(context)
          .addNextIntentWithParentStack(fallbackTarget);
    } else {
      final ChatParam chatParam = ChatParam.forConversation(conversationId);
      final Intent intent = DashboardActivity
          .createChatGroupListIntent(context, new ChatListParam(true, chatParam));
      return TaskStackBuilder.create(context).addNextIntent(intent);
    }
  }

}
