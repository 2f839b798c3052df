package com.evnevik.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.tungsten.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rename dialog's binding, inflated through DataBindingUtil (the app's mapper) from its processed layout: the text and hint set on the binding reach
 * the field, and what the user types comes back through getText.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogWithEditTextBindingTest {

    @Test
    public void textGoesBothWaysBetweenBindingAndField() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DialogWithEditTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_with_edittext, null, false);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        binding.setHint("Group name");
        binding.setText("Friends");
        binding.executePendingBindings();
        EditText field = (EditText) binding.getRoot();
        assertEquals("Friends", field.getText().toString());
        assertEquals("Group name", field.getHint().toString());

        field.setText("Family");
        assertEquals("Family", binding.getText());
    }
}
