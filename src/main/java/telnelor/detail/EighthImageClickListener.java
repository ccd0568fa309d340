/*
 * Handles a click on the eighth thumbnail of FavoriteItemFragment. It hides search and menu, shows
 * the icon name, displays the getDescription value in the main image, stores it as imageUrl and
 * appends 8 to imageName. Suffixes stack across clicks, so Bike12 becomes Bike128.
 */
package telnelor.detail;

import android.view.View;

class EighthImageClickListener implements View.OnClickListener {
	final FavoriteItemFragment fragment;

	EighthImageClickListener(FavoriteItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchCloseIcon.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		if (fragment.currentItem != null
				&& fragment.currentItem.getDescription() != null) {
			fragment.imageLoader.display(fragment.currentItem.getDescription(),
					fragment.mainImage, fragment.mainProgress);
			fragment.imageUrl = fragment.currentItem.getDescription();
			fragment.imageName += "8";
		}
		
	}
}
