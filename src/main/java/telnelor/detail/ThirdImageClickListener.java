/*
 * Handles a click on the third thumbnail. It hides search and menu, shows the icon name and, when
 * the current item has a fax value, displays it in the main image, stores it as imageUrl and
 * appends 3 to imageName.
 */
package telnelor.detail;

import android.view.View;

class ThirdImageClickListener implements View.OnClickListener {
	final FavoriteItemFragment fragment;

	ThirdImageClickListener(FavoriteItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchCloseIcon.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		if (fragment.currentItem != null && fragment.currentItem.getFax() != null) {
			fragment.imageLoader.display(fragment.currentItem.getFax(), fragment.mainImage,
					fragment.mainProgress);
			fragment.imageUrl = fragment.currentItem.getFax();
			fragment.imageName += "3";
		}
		
	}
}
