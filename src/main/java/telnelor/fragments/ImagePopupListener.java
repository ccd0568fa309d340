/*
 * Opens a full-image popup when the image pager is tapped. After resetting the search bar, it
 * builds a dialog with no title, a transparent background and the popup layout. It then loads the
 * fragment's imageUrl into the popup image through AQuery and shows the dialog. Any touch on the
 * image dismisses the dialog.
 */
package telnelor.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.handybuzz.cosmotricycleindustries.R;

class ImagePopupListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    ImagePopupListener(ItemDetailFragment itemDetailFragment) {
        this.fragment = itemDetailFragment;
    }

    public void onClick(View v) {
        this.fragment.iconName.setVisibility(View.VISIBLE);
        this.fragment.searchEdit.setVisibility(View.GONE);
        this.fragment.searchCloseButton.setVisibility(View.GONE);
        this.fragment.menuLayout.setVisibility(View.GONE);
        Dialog dialog = new Dialog(this.fragment.hostActivity);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.imagepopup);
        dialog.setOnDismissListener(new PopupDismissListener(this));
        // imageUrl is set by ProductFetchTask from the first image field and is null until then.
        ImageView popupImage = (ImageView) dialog.findViewById(R.id.imgpopup);
        popupImage.setOnTouchListener(new PopupTouchListener(this, dialog));
        ((AQuery) new AQuery(this.fragment.hostActivity).id(popupImage)).image(this.fragment.imageUrl, true, true, 300, 0);
        dialog.show();
    }
}
