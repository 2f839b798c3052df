/*
 * Text view that shows as many keywords from a list as fit on one line, joined by a delimiter, and
 * replaces the rest with a count such as " +2". bind sets the delimiters, an override text and the
 * list, and the list setter requests a layout. onLayout then tries the full list and drops one
 * keyword at a time until the measured text fits; a non-empty override skips the fitting and is
 * shown as is.
 */
package com.evnevik.mvp.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evnevik.util.StringsKt;

import java.util.ArrayList;
import java.util.List;

public class KeywordTextView extends AppCompatTextView {

  private final Rect textBounds = new Rect();
  private List<String> keywords = new ArrayList<>();
  private String delimiter = "";
  private String delimiterForTwoKeywords;
  private CharSequence keywordsOverride;

  public KeywordTextView(Context context) {
    super(context);
  }

  public KeywordTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeywordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    int measuredWidth = getMeasuredWidth();
    // Before the first measure the width is 0, so fitting waits for a later layout pass.
    if (measuredWidth == 0) return;

    if (!StringsKt.isNullOrEmpty(keywordsOverride)) {
      setText(keywordsOverride);
      return;
    }

    for (int i = keywords.size(); i > 0; --i) {
      String line = buildText(i);
      int lineWidth = measureTextWidth(line);
      // A candidate needs more than 5 px of spare width, but the single-keyword candidate is
      // always accepted even if it overflows. An empty list never enters the loop and leaves the
      // text unchanged.
      if ((lineWidth + 5 < measuredWidth) || i == 1) {
        setText(line);
        return;
      }
    }
  }

  private void setKeywords(List<String> keywords) {
    this.keywords = keywords;
    requestLayout();
  }

  private void setDelimiter(String delimiter) {
    this.delimiter = delimiter;
  }

  private void setKeywordsOverride(CharSequence keywordsOverride) {
    this.keywordsOverride = keywordsOverride;
  }

  private void setDelimiterForTwoKeywords(String delimiterForTwoKeywords) {
    this.delimiterForTwoKeywords = delimiterForTwoKeywords;
  }

  private int measureTextWidth(String text) {
    getPaint().getTextBounds(text, 0, text.length(), textBounds);
    return textBounds.width();
  }

  private String buildText(int tagsTake) {
    // The two-keyword delimiter applies only when the full list holds exactly two keywords and one
    // was supplied.
    boolean useDelimiterForTwoKeywords = (keywords.size() == 2) && (delimiterForTwoKeywords != null);
    String delimiter = (useDelimiterForTwoKeywords) ? delimiterForTwoKeywords : KeywordTextView.this.delimiter;
    String text = com.annimon.stream.Stream.of(keywords).limit(tagsTake).collect(com.annimon.stream.Collectors.joining(delimiter));

    // For example, keywords a, b, c with delimiter "," and tagsTake 2 give "a,b +1".
    if (tagsTake < keywords.size()) {
      text += " +" + (keywords.size() - tagsTake);
    }

    return text;
  }

  public static void bind(KeywordTextView view, List<String> keywords, String delimiter, String delimiterForTwo, CharSequence override) {
    // A null delimiter falls back to a comma, while delimiterForTwo may stay null to turn off the
    // two-keyword case.
    view.setDelimiter((delimiter != null) ? delimiter : ",");
    view.setDelimiterForTwoKeywords(delimiterForTwo);
    view.setKeywordsOverride(override);
    view.setKeywords(keywords);
  }
}
