/*
 * Handles a click on the sixth thumbnail. It hides search and menu, shows the icon name and, when
 * the current item has a status value, displays it in the main image, stores it as imageUrl and
 * appends 6 to imageName.
 */
package telnelor.detail;

import android.view.View;

class SixthImageClickListener implements View.OnClickListener {
	final FavoriteItemFragment fragment;

	SixthImageClickListener(FavoriteItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchCloseIcon.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		if (fragment.currentItem != null && fragment.currentItem.getStatus() != null) {
			fragment.imageLoader.display(fragment.currentItem.getStatus(),
					fragment.mainImage, fragment.mainProgress);
			fragment.imageUrl = fragment.currentItem.getStatus();
			fragment.imageName += "6";
		}
		
	}
}
