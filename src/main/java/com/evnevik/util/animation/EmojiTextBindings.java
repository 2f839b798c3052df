/*
 * Sets chat message text through one shared MessageTextFormatter, choosing a text size first by
 * counting emojis in setEmojiText.
 */
package com.evnevik.util.animation;

import android.content.Context;
import android.widget.TextView;

import com.tungsten.app.R;
import com.evnevik.util.emoji.EmojiChecker;
import com.evnevik.util.format.MessageTextFormatter;

public final class EmojiTextBindings {
    private final static MessageTextFormatter textFormatter = new MessageTextFormatter();

    /*
    Uses a larger text size when the message consists only of a few emojis, then sets the formatted text.
     */
    public static final void setEmojiText(TextView view, String inputText){
        EmojiChecker emojiChecker = new EmojiChecker();

        // The single & evaluates countEmojis even when isEmoji is false. A message of five emojis
        // gets the normal size.
        if( emojiChecker.isEmoji(inputText) & emojiChecker.countEmojis(inputText)<=4)
        {

            Context context = view.getContext();
                  // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is
                  // applied without further scaling.
                  view.setTextSize(0, context.getResources().getDimension(R.dimen.textsize_only_emoji));


        }
        else
            {

            Context context = view.getContext();
            view.setTextSize(0, context.getResources().getDimension(R.dimen.chat_message_text_size));

        }

        MessageTextFormatter resultFormatter = EmojiTextBindings.textFormatter;
        Context context = view.getContext();
        CharSequence formattedText = resultFormatter.format(inputText, context);
        view.setText(formattedText);
    }

    public static final void setEmojiSequence(TextView view, CharSequence inputText) {
        MessageTextFormatter resultFormatter = EmojiTextBindings.textFormatter;
        // toString drops any spans on the input before it is formatted. Unlike setEmojiText, this
        // method leaves the text size as it is.
        String text = inputText.toString();
        Context context = view.getContext();
        CharSequence formattedText = resultFormatter.format(text, context);
        view.setText(formattedText);
    }

}
