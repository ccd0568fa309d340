/*
 * After each edit, copies the number typed in a quantity box into the level of the
 * CartFragment.allItems entry indexed by the box's tag; the other two callbacks do nothing.
 */
package telnelor.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import telnelor.model.Settings;

class QuantityWatcher implements TextWatcher {
	final CartFragment fragment;

	QuantityWatcher(final CartFragment fragment, EditText editText) {
		this.fragment = fragment;
		input = editText;
	}

	private final EditText input;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		int editId = Integer.parseInt(String.valueOf(input.getTag()));
		// An empty box is skipped, so clearing the field keeps the previous level until digits are
		// typed.
		if (input.getText().toString().length() > 0) {
			Integer Qtyval = Integer.parseInt(String.valueOf(input
					.getText().toString()));
			
			Settings itemPack = (Settings) fragment.allItems
					.get(editId);
			itemPack.setLevel(Qtyval);
			fragment.allItems.set(editId,itemPack);
		}
	}
    

}
