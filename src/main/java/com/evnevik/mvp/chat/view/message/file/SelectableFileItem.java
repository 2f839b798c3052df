/*
 * A file list item whose selection state can be read and changed.
 */
package com.evnevik.mvp.chat.view.message.file;

public interface SelectableFileItem extends FileItemView {
    boolean isSelected();

    void setSelected(boolean selected);
}
