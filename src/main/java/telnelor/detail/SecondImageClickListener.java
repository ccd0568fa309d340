/*
 * Handles a click on the second thumbnail. It hides search and menu, shows the icon name and, when
 * the current item has a website value, displays it in the main image, stores it as imageUrl and
 * appends 2 to imageName.
 */
package telnelor.detail;

import android.view.View;

class SecondImageClickListener implements View.OnClickListener {
	final FavoriteItemFragment fragment;

	SecondImageClickListener(FavoriteItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchCloseIcon.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		if (fragment.currentItem != null && fragment.currentItem.getWebsite() != null) {
			fragment.imageLoader.display(fragment.currentItem.getWebsite(),
					fragment.mainImage, fragment.mainProgress);
			fragment.imageUrl = fragment.currentItem.getWebsite();
			fragment.imageName += "2";
		}
		
	}
}
