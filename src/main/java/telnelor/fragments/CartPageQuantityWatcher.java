/*
 * Writes the number typed in a cart row's quantity field into the level of the matching allItems
 * entry, which it finds by the field's tag.
 */
package telnelor.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import telnelor.model.Settings;

class CartPageQuantityWatcher implements TextWatcher
{
    final CartPageLoadTask loader;
    private final EditText editText;
    
    CartPageQuantityWatcher(final CartPageLoadTask task, final EditText editText) {
        this.loader = task;
        this.editText = editText;
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
        int quantity = 0;
        // The tag is the row index that CartPageLoadTask set.
        final int index = Integer.parseInt(String.valueOf(this.editText.getTag()));
        // An empty field, for example while the user clears it to type again, leaves the stored
        // level unchanged. Typing 12 sets the level to 12.
        if (this.editText.getText().toString().length() > 0) {
            quantity = Integer.parseInt(String.valueOf(this.editText.getText().toString()));
            final Settings item = (Settings)this.loader.fragment.allItems.get(index);
            item.setLevel(quantity);
            this.loader.fragment.allItems.set(index, item);
        }
    }
    
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
