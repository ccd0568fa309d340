/*
 * Handles a click on the fifth thumbnail. It hides search and menu, shows the icon name and, when
 * the current item has a notes value, displays it in the main image, stores it as imageUrl and
 * appends 5 to imageName.
 */
package telnelor.detail;

import android.view.View;

class FifthImageClickListener implements View.OnClickListener {
	final FavoriteItemFragment fragment;

	FifthImageClickListener(FavoriteItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchCloseIcon.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		if (fragment.currentItem != null && fragment.currentItem.getNotes() != null) {
			fragment.imageLoader.display(fragment.currentItem.getNotes(),
					fragment.mainImage, fragment.mainProgress);
			fragment.imageUrl = fragment.currentItem.getNotes();
			fragment.imageName += "5";
		}
		
	}
}
