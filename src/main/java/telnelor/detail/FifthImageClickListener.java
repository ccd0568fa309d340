package telnelor.detail;

import android.view.View;

class FifthImageClickListener implements View.OnClickListener {
	final DisplayItemFragment2 fragment;

	FifthImageClickListener(DisplayItemFragment2 fragment) {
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
			DisplayItemFragment2 owner = fragment;
			owner.imageName = (new StringBuilder(
					String.valueOf(owner.imageName)).append("5").toString());
		}
		
	}
}
