package com.evnevik.util.android;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.tungsten.app.R;
import com.evnevik.util.android.span.TypefaceSpan;

import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

public final class TextHighlighter {

	public static final Highlighter Companion;

	public static final SpannableString highlightBold(String text, Context context) {
		return Companion.applyBoldFont(text, context);
	}

	public static final SpannableString highlight(
			String text,
			Float textSize, Integer color, Typeface typeface) {
		return Highlighter.highlightWithDefaults(Companion, text, textSize, color,
				typeface, '\u0000', 16,
				null);
	}

	static {
		Companion = new Highlighter(null);
	}

	public static final class Highlighter {
		public final SpannableString applySpans(
				String text,
				Float textSize, Integer color, Typeface typeface, char marker) {
			Intrinsics.checkParameterIsNotNull(text, "text");

			ArrayList<Pair<Integer, Integer>> ranges = this.findMarkers(text, marker);
			SpannableString spannable = new SpannableString(StringsKt.replace(text,
					String.valueOf(marker), "", true));
			for (Pair<Integer, Integer> range : ranges) {
				if (color != null) {
					spannable.setSpan(new ForegroundColorSpan(color.intValue()), range.getFirst().intValue(),
							range.getSecond().intValue() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}

				if (textSize != null) {
					spannable.setSpan(new AbsoluteSizeSpan((int) textSize.floatValue()),
							range.getFirst().intValue(), range.getSecond().intValue() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}

				if (typeface != null) {
					spannable.setSpan(new TypefaceSpan(typeface), range.getFirst().intValue(),
							range.getSecond().intValue() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
			}

			return spannable;
		}

		public final SpannableString applyBoldFont(String textToHighlight, Context context) {
			Intrinsics.checkParameterIsNotNull(textToHighlight, "textToHighlight");
			Intrinsics.checkParameterIsNotNull(context, "context");
			Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_bold);
			return Highlighter.highlightWithDefaults(this, textToHighlight,
					null, null,
					typeface, '\u0000', 16, null);
		}

		// When bit 16 of the mask is set, '^' is used as the marker
		public static SpannableString highlightWithDefaults(
				Highlighter highlighter,
				String text,
				Float textSize, Integer color, Typeface typeface, char marker, int mask,
				Object unused) {
			return highlighter.applySpans(text, textSize, color, typeface, (mask & 16) != 0 ? '^' : marker);
		}

		// Returns the ranges between marker pairs, as offsets into the text with all markers removed
		public final ArrayList<Pair<Integer, Integer>> findMarkers(String text, char marker) {
			Intrinsics.checkParameterIsNotNull(text, "text");
			ArrayList<Pair<Integer, Integer>> ranges = new ArrayList<Pair<Integer, Integer>>();
			boolean open = false;
			Integer start = null;
			int index = 0;
			while (index < text.length()) {
				char current = text.charAt(index);
				if (current == marker) {
					if (start != null && open) {
						Integer rangeStart = this.toStartOffset(start.intValue(), ranges.size());
						Integer rangeEnd = this.toEndOffset(index, ranges.size());
						ranges.add(new Pair<Integer, Integer>(rangeStart, rangeEnd));
					}

					start = index;
					open = !open;
				}

				index++;
			}

			return ranges;
		}

		private int toEndOffset(int index, int rangeCount) {
			return index - 2 - (rangeCount * 2);
		}

		private int toStartOffset(int index, int rangeCount) {
			return index - (rangeCount * 2);
		}

		private Highlighter() {
			super();
		}

		public Highlighter(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
