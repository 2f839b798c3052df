/*
 * Turns a threetenbp LocalDateTime into display text; implementations choose the format.
 */
package com.evnevik.domain.common;

import org.threeten.bp.LocalDateTime;

public interface DateTimeTextFormatter {

    CharSequence format(LocalDateTime timestamp);

}
