/*
 * Sets a file-kind icon on an image view.
 */
package com.evnevik.mvp.util;

import androidx.appcompat.widget.AppCompatImageView;

import com.tungsten.app.R;
import com.evnevik.domain.messaging.attachment.DocumentKind;

public final class FileIcons {

  public static void setFileIcon(AppCompatImageView view, DocumentKind type) {
    // Five kinds have icons; any other value leaves the current image unchanged, and a null type
    // throws before any case is tried.
    switch (type) {
      case PDF:
        view.setImageResource(R.drawable.pdf);
        break;
      case DOC:
        view.setImageResource(R.drawable.doc);
        break;
      case XLS:
        view.setImageResource(R.drawable.xls);
        break;
      case IMG:
        view.setImageResource(R.drawable.image);
        break;
      case UNKNOWN:
        view.setImageResource(R.drawable.ic_file_unknown);
        break;
      default:
        break;
    }
  }

}
