/*
 * Handles a click on the seventh thumbnail. It hides search and menu, shows the icon name and,
 * when the current item has a title value, displays it in the main image, stores it as imageUrl
 * and appends 7 to imageName.
 */
package telnelor.detail;

import android.view.View;

class SeventhImageClickListener implements View.OnClickListener {
	final FavoriteItemFragment fragment;

	SeventhImageClickListener(FavoriteItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchCloseIcon.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		if (fragment.currentItem != null && fragment.currentItem.getTitle() != null) {
			fragment.imageLoader.display(fragment.currentItem.getTitle(),
					fragment.mainImage, fragment.mainProgress);
			fragment.imageUrl = fragment.currentItem.getTitle();
			fragment.imageName += "7";
		}
		
	}
}
