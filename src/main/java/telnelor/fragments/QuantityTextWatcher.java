/*
 * Keeps a cart item's level in step with its quantity field. After each edit, the number typed is
 * written into the Settings object stored at the field's position in the order preview's
 * orderItems.
 */
package telnelor.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import telnelor.model.Settings;

class QuantityTextWatcher implements TextWatcher {
    final OrderPreviewFragment cart;
    private final EditText quantityField;

    QuantityTextWatcher(OrderPreviewFragment cart, EditText quantityField) {
        this.cart = cart;
        this.quantityField = quantityField;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The tag holds the position of the item in the order list
        int pos = Integer.parseInt(String.valueOf(quantityField.getTag()));
        // An empty field is skipped, so clearing the box keeps the last level. Text that is not a
        // whole number makes parseInt throw, and this watcher does not catch it. For example,
        // typing "1" then "2" sets level 1 and then 12.
        if (quantityField.getText().toString().length() > 0) {
            int level = Integer.parseInt(String.valueOf(quantityField.getText().toString()));
            Settings settings = (Settings) cart.orderItems.get(pos);
            settings.setLevel(level);
            // Puts the updated object back at the same index in the list.
            cart.orderItems.set(pos, settings);
        }
    }
}
