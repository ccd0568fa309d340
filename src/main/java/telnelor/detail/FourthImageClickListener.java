/*
 * Handles a click on the fourth thumbnail. It hides search and menu, shows the icon name and, when
 * the current item has a mobile value, displays it in the main image, stores it as imageUrl and
 * appends 4 to imageName.
 */
package telnelor.detail;

import android.view.View;

class FourthImageClickListener implements View.OnClickListener {
	final FavoriteItemFragment fragment;

	FourthImageClickListener(FavoriteItemFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.iconName.setVisibility(View.VISIBLE);
		fragment.searchEdit.setVisibility(View.GONE);
		fragment.searchCloseIcon.setVisibility(View.GONE);
		fragment.menuItemLayout.setVisibility(View.GONE);
		if (fragment.currentItem != null && fragment.currentItem.getMobile() != null) {
			fragment.imageLoader.display(fragment.currentItem.getMobile(),
					fragment.mainImage, fragment.mainProgress);
			fragment.imageUrl = fragment.currentItem.getMobile();
			fragment.imageName += "4";
		}
		
	}
}
